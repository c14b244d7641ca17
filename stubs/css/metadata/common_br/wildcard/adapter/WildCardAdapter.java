// Host framework replacement: the base of a radio's wildcard screen (model, tables, frame).
package css.metadata.common_br.wildcard.adapter;

import css.core.cplconverter.cpl.model.TreeItem;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardBytesParser;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;

import java.io.File;
import java.util.Set;

import javax.swing.JInternalFrame;

public abstract class WildCardAdapter implements TreeItem {

    public WildCardAdapter(WildCardModel model) {
    }

    public static <E> Set<E> difference(Set<? extends E> set, Set<? extends E> removed) {
        return null;
    }

    public abstract WildCardFieldsHandler getFieldsHandler();

    public void handleScreensReady() {
    }

    public void loadDefaultTables(boolean continueProcessing) {
    }

    protected void refreshTables(boolean keepSize) {
    }

    protected void initModelToDefault(boolean keepSize) {
    }

    public void loadFromWinRSSCodeplug(File winRSSCodeplug) {
    }

    protected Set<TabItem> getTabItemsSet() {
        return null;
    }

    protected TreeItem getBaseTreeItem() {
        return null;
    }

    public WildCardModel createWildCardModel() {
        return null;
    }

    public WildCardFrame getWildCardFrame() {
        return null;
    }

    public WildCardModel getModel() {
        return null;
    }

    public void setModel(WildCardModel model) {
    }

    public void appendTables(WildCardTable[] tables, boolean continueProcessing, int freeSize) {
    }

    public int removeTablesByType(WildCardTable.Type type) {
        return 0;
    }

    public void updatePnm(boolean broadcast) {
    }

    public void refreshIndicators() {
    }

    public void applyWildcardsChangesFromDependency() {
    }

    public void setSacCardEnabled(boolean enabled) {
    }

    public void handleBinaryGroupsDependencies(boolean isInitialization, boolean expanded) {
    }

    public void handleWildcardFieldsInitialized(String wildcardsBytes, boolean isInitialization) {
    }

    public WildCardBytesParser getWildCardsParser() {
        return null;
    }

    /**
     * The wildcard screen's frame.
     */
    public class WildCardFrame extends JInternalFrame {

        public void buildScreen(boolean keepSelection) {
        }
    }
}
