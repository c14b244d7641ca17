// Host framework replacement: a combo box whose items can be replaced without notifying its item listeners.
package css.core.util.component;

import java.awt.event.ItemEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

public class SilentComboBox<E> extends JComboBox<E> {

    /** True from muteItemListener() until the next addItems has run. */
    private boolean itemListenerMuted;

    public SilentComboBox(Vector<E> items) {
        super(items);
    }

    /** Mutes the item listeners for the next addItems; returns this for chaining. */
    public SilentComboBox<E> muteItemListener() {
        itemListenerMuted = true;
        return this;
    }

    /** Adds the items; right after muteItemListener() the item listeners hear nothing of it. */
    public void addItems(List<E> items) {
        try {
            for (E item : items) {
                addItem(item);
            }
        } finally {
            itemListenerMuted = false;
        }
    }

    @Override
    protected void fireItemStateChanged(ItemEvent e) {
        if (!itemListenerMuted) {
            super.fireItemStateChanged(e);
        }
    }
}
