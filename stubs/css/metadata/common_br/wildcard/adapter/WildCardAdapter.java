// Host framework replacement: the base of a radio's wildcard screen (model, tables, frame).
package css.metadata.common_br.wildcard.adapter;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardBytesParser;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import pnm.config.configwindow.XField;

/**
 * Holds the wildcard model and its frame, and keeps the window's wildcard bytes field (see
 * WildCardFieldsHandler) in step with the model.
 */
public abstract class WildCardAdapter implements TreeItem {
    private static final CssLogger LOG = CssLogger.getCssLogger(WildCardAdapter.class);
    private static final String TITLE = "Wildcard Tables";
    /**
     * Binary inputs and outputs 1-6 are the station's; 7-12 are on the SAC (option) card.
     */
    private static final int STATION_BINARY_GROUP_SIZE = 6;
    private static final int ALL_BINARY_GROUPS_SIZE = 12;

    private WildCardModel model;
    private final WildCardBytesParser parser = new WildCardBytesParser();
    private final WildCardFrame frame = new WildCardFrame();
    private boolean sacCardEnabled;

    public WildCardAdapter(WildCardModel model) {
        this.model = model;
    }

    /**
     * The elements of set that are not in removed, as a new set.
     */
    public static <E> Set<E> difference(Set<? extends E> set, Set<? extends E> removed) {
        Set<E> result = new HashSet<>(set);
        result.removeAll(removed);
        return result;
    }

    public abstract WildCardFieldsHandler getFieldsHandler();

    public void handleScreensReady() {
        handleWildcardFieldsInitialized(getFieldsHandler().getWildcardsBytes(), true);
    }

    public abstract void loadDefaultTables(boolean continueProcessing);

    protected abstract void refreshTables(boolean loadDefaultTables);

    protected abstract void initModelToDefault(boolean keepSize);

    public abstract void loadFromWinRSSCodeplug(File winRSSCodeplug);

    protected abstract Set<TabItem> getTabItemsSet();

    protected abstract TreeItem getBaseTreeItem();

    public abstract WildCardModel createWildCardModel();

    public WildCardFrame getWildCardFrame() {
        return frame;
    }

    public WildCardModel getModel() {
        return model;
    }

    public void setModel(WildCardModel model) {
        this.model = model;
    }

    /**
     * Appends the tables. While processing a change they go after usedSize, the serialized size
     * of the tables kept, and are refused when the wildcard memory cannot hold them.
     */
    public void appendTables(WildCardTable[] tables, boolean continueProcessing, int usedSize) {
        if (continueProcessing) {
            int size = usedSize + WildCardModel.sizeOf(tables);
            if (size > WildCardModel.MAX_SERIALIZED_SIZE) {
                LOG.error("appendTables - wildcard memory full, " + size + " bytes needed, tables not added.");
                return;
            }
            model.setLastSerializedSize(size);
        }
        model.addTables(tables);
    }

    /**
     * Removes the tables of this type; returns their serialized size.
     */
    public int removeTablesByType(WildCardTable.Type type) {
        return model.removeTables(type);
    }

    /**
     * Writes the serialized model, as hex text, into the wildcard bytes field (no event).
     */
    public void updatePnm(boolean refreshIndicators) {
        XField field = WildCardFieldsHandler.getWildcardsBytesField();
        String bytes = HexFormat.of().formatHex(model.serialize());
        if (null != field) {
            field.set_current_value(bytes);
        }
        if (refreshIndicators) {
            refreshIndicators();
        }
    }

    /**
     * Marks the frame's title while the tables differ from the saved ones.
     */
    public void refreshIndicators() {
        XField field = WildCardFieldsHandler.getWildcardsBytesField();
        frame.setTitle(null != field && 0 != field.get_change_indicator() ? TITLE + " *" : TITLE);
    }

    /**
     * After a dependency added or removed tables: the field and the screen follow the model.
     */
    public void applyWildcardsChangesFromDependency() {
        updatePnm(true);
        frame.buildScreen(true);
    }

    public void setSacCardEnabled(boolean enabled) {
        sacCardEnabled = enabled;
    }

    /**
     * The inputs and outputs tabs show the station's binary group and, with the SAC card, the
     * card's group; they are rebuilt here except while initialising (the screen is built once
     * ready). The mode does not change the groups.
     */
    public void handleBinaryGroupsDependencies(boolean isInitialization, boolean expanded) {
        if (!isInitialization) {
            frame.buildScreen(true);
        }
    }

    /**
     * The tables of the stored wildcard bytes, or the defaults when there are none or they cannot
     * be read.
     */
    public void handleWildcardFieldsInitialized(String wildcardsBytes, boolean isInitialization) {
        if (null != wildcardsBytes && !wildcardsBytes.isEmpty()) {
            try {
                model.read(HexFormat.of().parseHex(wildcardsBytes));
                frame.buildScreen(true);
                return;
            } catch (IOException | IllegalArgumentException e) {
                LOG.error("handleWildcardFieldsInitialized - stored wildcards unreadable, defaults loaded: " + e);
            }
        }
        loadDefaultTables(true);
    }

    public WildCardBytesParser getWildCardsParser() {
        return parser;
    }

    /**
     * The wildcard screen's frame.
     */
    public class WildCardFrame extends JInternalFrame {
        private final JTabbedPane tabs = new JTabbedPane();

        WildCardFrame() {
            super(TITLE, true, false, true, true);
            add(tabs);
            setSize(720, 420);
        }

        /**
         * Shows the model's tables, and the binary inputs and outputs it allows, in the tabs of
         * getTabItemsSet().
         */
        public void buildScreen(boolean keepSelection) {
            int selected = tabs.getSelectedIndex();
            tabs.removeAll();
            for (TabItem item : getTabItemsSet()) {
                if (item == TabItem.WILDCARD_TABLES) {
                    tabs.addTab("Tables", new JScrollPane(tablesView()));
                } else {
                    tabs.addTab(item == TabItem.WILDCARD_INPUTS ? "Inputs" : "Outputs",
                            new JScrollPane(binaryGroups(item == TabItem.WILDCARD_INPUTS ? "INPUT_" : "OUTPUT_")));
                }
            }
            if (keepSelection && selected >= 0 && selected < tabs.getTabCount()) {
                tabs.setSelectedIndex(selected);
            }
        }

        private JTable tablesView() {
            List<WildCardTable> tables = model.getTables();
            Object[][] rows = new Object[tables.size()][];
            for (int i = 0; i < rows.length; i++) {
                WildCardTable table = tables.get(i);
                rows[i] = new Object[]{table.getName(), table.getType(), table.getStates(), table.getTrueCommands(),
                        table.getFalseCommands()};
            }
            JTable view = new JTable(rows, new Object[]{"Table", "Type", "States", "True commands", "False commands"});
            view.setDefaultEditor(Object.class, null);
            return view;
        }

        private JList<String> binaryGroups(String prefix) {
            Vector<String> names = new Vector<>();
            for (int i = 1; i <= (sacCardEnabled ? ALL_BINARY_GROUPS_SIZE : STATION_BINARY_GROUP_SIZE); i++) {
                WildcardState state = WildcardState.valueOf(prefix + i);
                if (model.getStates().contains(state)) {
                    names.add(state.name());
                }
            }
            return new JList<>(names);
        }
    }
}
