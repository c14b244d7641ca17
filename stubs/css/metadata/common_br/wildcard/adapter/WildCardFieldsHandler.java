// Host framework replacement: receives the wildcard screen's field changes from the host.
package css.metadata.common_br.wildcard.adapter;

import pnm.newgui.common.PnmFieldsListener;

public class WildCardFieldsHandler implements PnmFieldsListener {

    protected boolean bIgnoreNextWcModeChange;

    public void setWildCardsModeField(boolean expanded) {
    }

    @Override
    public void pnmFieldValueSet(String fieldName, String value, boolean fromPopulation, boolean restored,
            boolean byUser, String windowName) {
    }

    public String getWildcardsBytes() {
        return null;
    }
}
