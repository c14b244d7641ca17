// Host framework replacement: receives the wildcard screen's field changes from the host.
package css.metadata.common_br.wildcard.adapter;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.newgui.common.PnmFieldsListener;

/**
 * The wildcard window's fields listener: the host hands it each field change of the window
 * (pnmFieldValueSet). The window keeps the serialized tables, as hex text, in its field
 * WILDCARDS_BYTES_FIELD_NAME.
 */
public abstract class WildCardFieldsHandler implements PnmFieldsListener {

    public static final String WILDCARDS_BYTES_FIELD_NAME = "wildcardsBytes";

    protected boolean bIgnoreNextWcModeChange;

    /**
     * Sets the wildcard mode field to expanded or basic, as a change made by code.
     */
    public abstract void setWildCardsModeField(boolean expanded);

    /**
     * The wildcard bytes field's text, or null when no window holds that field.
     */
    public String getWildcardsBytes() {
        XField field = getWildcardsBytesField();
        return null == field ? null : field.get_current_value();
    }

    static XField getWildcardsBytesField() {
        for (XWindow window : XWindow.all()) {
            XField field = window.getField(WILDCARDS_BYTES_FIELD_NAME);
            if (null != field) {
                return field;
            }
        }
        return null;
    }
}
