// Host framework replacement: a combo box whose items can be replaced without notifying its item listeners.
package css.core.util.component;

import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

public class SilentComboBox<E> extends JComboBox<E> {

    public SilentComboBox(Vector<E> items) {
        super(items);
    }

    public SilentComboBox<E> muteItemListener() {
        return null;
    }

    public void addItems(List<E> items) {
    }
}
