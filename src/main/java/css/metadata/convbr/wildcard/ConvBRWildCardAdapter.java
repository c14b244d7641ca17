/*
 * Keeps the wildcard tables of a conventional base radio in step with related configuration
 * fields. Field changes arrive through the inner fields handler, which looks up the field name in
 * the Action enum and runs that constant's handler. Most handlers remove one group of predefined
 * tables by type, append the current group, then call applyWildcardsChangesFromDependency. Two
 * volatile settings, the wildcard type and the command/state limit, decide which states and
 * commands a model accepts; any change to them reloads the model, and new models are built from
 * them. A one-shot ignore flag lets the adapter set the mode field itself without forcing a
 * rebuild when the mode already matches.
 */
package css.metadata.convbr.wildcard;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.adapter.WildCardFieldsHandler;
import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.common_br.wildcard.model.CodePlugParseError;
import css.metadata.common_br.wildcard.model.PredefinedTablesStorage;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WcTableData;
import css.metadata.common_br.wildcard.model.WildCardBytesParser;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.WildCardTable.Type;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;
import css.metadata.convbr.validation.field.AnalogRepeaterAccsess;
import css.metadata.convbr.validation.field.DfsiCapable;
import css.metadata.convbr.validation.field.InfrastructureInterface;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;
import css.metadata.convbr.validation.field.MainStandby;
import css.metadata.convbr.validation.field.PhonePathInterface;
import css.metadata.convbr.validation.field.SimulcastOperation;
import css.metadata.convbr.validation.field.StationType;
import css.metadata.convbr.validation.field.WildcardType;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The class is itself a TreeItem, since translate returns this as one; the base tree item it wraps
 * is kept separately in m_oBaseTreeItem.
 */
public class ConvBRWildCardAdapter extends WildCardAdapter {
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvBRWildCardAdapter.class);

    /**
     * Created in both constructors and never replaced, so getFieldsHandler always returns the same
     * dispatcher.
     */
    private final ConvBRWildCardsFieldsHandler handler;
    /**
     * Stays null after the no-argument constructor until translate supplies an item.
     */
    private TreeItem m_oBaseTreeItem;
    /**
     * Used with matcher().matches(), so the whole value must be exactly one digit: "3" passes,
     * while "12", "" and "a" are rejected.
     */
    private static final Pattern DECIMAL = Pattern.compile("\\d");

    /**
     * Both settings start at GENERAL and EXPANDED, the same pair the constructors use to build the
     * first model, so the model and these fields agree from the start.
     */
    private volatile LimitedCommandsAndStates limitedCommandsAndStates = LimitedCommandsAndStates.GENERAL;
    private volatile WildcardType wildcardType = WildcardType.EXPANDED;

    /**
     * Four tables form the base of every default load; each pairs a wildcard state with the
     * commands for its two sides. The third entry uses the longer constructor and gives SET_OUTPUT
     * and CLEAR_OUTPUT the number 7 each.
     */
    private static final WcTableData[] DEFAULT_CONVBR_TABLES = {
            new WcTableData("In-cabinet RPT", new String[]{WildcardState.INPUT_6.toString()},
                    new String[]{WildcardCommand.IN_CABINET_REPEAT_ON.getName((byte) -1)},
                    new String[]{WildcardCommand.IN_CABINET_REPEAT_OFF.getName((byte) -1)}),
            new WcTableData("Rx Inhibit", new String[]{WildcardState.INPUT_7.toString()},
                    new String[]{WildcardCommand.RX_INHIBIT.getName((byte) -1)},
                    new String[]{WildcardCommand.RX_ENABLE.getName((byte) -1)}),
            new WcTableData("RD STAT-RX ACT", new String[]{WildcardState.RX_QUALIFIERS_MET.toString()}, null, null,
                    new String[]{WildcardCommand.SET_OUTPUT.getName((byte) -1)}, new int[]{7}, null,
                    new String[]{WildcardCommand.CLEAR_OUTPUT.getName((byte) -1)}, new int[]{7}, null),
            new WcTableData("Tx Inhibit", new String[]{WildcardState.INPUT_3.toString()},
                    new String[]{WildcardCommand.TX_INHIBIT.getName((byte) -1)},
                    new String[]{WildcardCommand.TX_ENABLE.getName((byte) -1)})
    };

    // Maps PNM field names to the reaction of the wildcard screen
    private enum Action {
        /**
         * Fallback for field names with no mapping; it only logs, so unrelated field changes leave
         * the tables alone.
         */
        NONE("Empty") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                LOG.error("Cannot find action - unknown field name");
            }

        },
        /**
         * Used only during initialization, and only when the value is a single digit. It sets the
         * mode and updates binary group dependencies without rebuilding the screen.
         */
        WILDCARD_MODE_OPTION_INIT("WildcardReadOnly_init") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (isInitialization && value != null && value.matches("\\d")) {
                    WildcardType wcMode = WildcardType.getByCode(Integer.parseInt(value));
                    adapter.setWildcardType(wcMode);
                    adapter.handleBinaryGroupsDependencies(isInitialization, wcMode == WildcardType.EXPANDED);
                }
            }
        },
        /**
         * Runtime counterpart of the initialization entry, ignored while initializing.
         */
        WILDCARD_MODE_OPTION("WildcardReadOnly") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization && value != null && value.matches("\\d")) {
                    WildcardType wcMode = WildcardType.getByCode(Integer.parseInt(value));
                    // The rebuild is skipped only when the ignore flag is set and the mode already
                    // matches. If the adapter set the field itself but the mode still differs,
                    // tables and screen are rebuilt anyway.
                    if (!adapter.handler.ignoreModeChange() || adapter.wildcardType != wcMode) {
                        adapter.refreshTables(true);
                        adapter.setWildcardType(wcMode);
                        adapter.getWildCardFrame().buildScreen(false);
                    }
                    // The flag is cleared on every valid runtime value, so it suppresses at most
                    // one notification.
                    adapter.handler.setIgnoreModeChange(false);
                    adapter.handleBinaryGroupsDependencies(isInitialization, wcMode == WildcardType.EXPANDED);
                }
            }
        },
        /**
         * Runs both while initializing and afterwards.
         */
        TRANSCEIVER_OPTION_CARD_HARDWARE_CONFIGURATION("convBRSacCardOption_hidden3") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                // Only the exact string "1" enables the card; null or any other value disables it
                // without an exception.
                adapter.setSacCardEnabled("1".equals(value));
                adapter.handleBinaryGroupsDependencies(isInitialization,
                        adapter.wildcardType == WildcardType.EXPANDED);
            }
        },
        /**
         * Entries from here on act only after initialization, because loadDefaultTables and
         * handleScreensReady already read these fields from their current values.
         */
        MAIN_STANDBY_OPTION("convBRMainStandbyReadOnly") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.handleMainStandbyModeChanged(value);
                }
            }
        },
        /**
         * Parses the value without the single-digit check the other handlers apply.
         */
        PHONE_PATCH_INTERFACE_OPTION("convBRPhonePatch_hidden2") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.handlePhonePatchChanged(Integer.parseInt(value));
                }
            }
        },
        /**
         * A station type change rebuilds the TRC tables, which depend on station type, DFSI and
         * comparator.
         */
        STATION_TYPE_HARDWARE_CONFIGURATION("brStationType_hidden4") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.changeTRCTables();
                }
            }
        },
        ANALOG_RPTR_ACCESS_OPTION("convBRAnalogRepeaterAccess_onWcScreen") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.handleAnalogRptrAccessChanged(value);
                }
            }
        },
        INFRASTRUCTURE_INTERFACE("convbrInfraInter_onWcScreen") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.handleInfrastructureInterfaceChanged(value);
                }
            }
        },
        SIMULCAST_OPERATION_OPTION("convBRSimulcastOpt_onWcScreen") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.handleSimulcastOpChanged(value);
                }
            }
        },
        /**
         * Runs in both phases. The limit type is stored first so that model reloads and later
         * table appends see the new value.
         */
        LIMITED_STATES_AND_COMMANDS("limitedCommandsAndStates") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (value != null && value.matches("\\d")) {
                    LimitedCommandsAndStates newValue = LimitedCommandsAndStates.getByCode(Integer.parseInt(value));
                    adapter.setCommandAndStateLimitType(newValue);
                    EnumSet<LimitedCommandsAndStates> interfereEnums = EnumSet
                            .of(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV,
                                    LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD);
                    // True only for the two GTR interference values; at runtime it decides whether
                    // default tables are reloaded before the screen is rebuilt.
                    final boolean levelsRemovalNeeded = interfereEnums.contains(newValue);
                    // At runtime the tables are refreshed and the TRC group rebuilt; while
                    // initializing only the screen is built.
                    if (!isInitialization) {
                        adapter.refreshTables(levelsRemovalNeeded);
                        adapter.changeTRCTables();
                    } else {
                        adapter.getWildCardFrame().buildScreen(true);
                    }
                    adapter.handleBinaryGroupsDependencies(isInitialization, levelsRemovalNeeded);
                }
            }
        },
        /**
         * A comparator change can add or remove TRC and repeater-access tables, so it goes through
         * changeTRCTables.
         */
        COMPARATOR_TYPE("comparatorType") {
            @Override
            void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization) {
                if (!isInitialization) {
                    adapter.changeTRCTables();
                }
            }
        };

        /**
         * Holds the field name that is matched against incoming field names; toString returns it,
         * which makes it the lookup key.
         */
        private String m_sFieldName;

        Action(String fieldName) {
            m_sFieldName = fieldName;
        }

        @Override
        public String toString() {
            return m_sFieldName;
        }

        /**
         * Keys come from toString, which is the field name. For example "comparatorType" maps to
         * COMPARATOR_TYPE.
         */
        private static final Map<String, Action> stringToEnum = Stream.of(Action.values())
                .collect(Collectors.toMap(Object::toString, item -> item));

        static {
            // Stores the same name-to-constant pairs again that the collector has already built.
            for (Action action : Action.values()) {
                stringToEnum.put(action.m_sFieldName, action);
            }
        }

        /**
         * The third argument reports whether the value arrives during initialization; each
         * constant decides from it whether to act.
         */
        abstract void handle(ConvBRWildCardAdapter adapter, String value, boolean isInitialization);

        /**
         * Never returns null: unknown or null names resolve to NONE.
         */
        static Action fromString(String value) {
            Action action = stringToEnum.get(value);
            return action != null ? action : NONE;
        }
    }

    /**
     * The first model uses the state and command sets of GENERAL in EXPANDED mode, matching the
     * field defaults. Its default tables come from the four built-in entries.
     */
    public ConvBRWildCardAdapter() {
        super(new WildCardModel(LimitedCommandsAndStates.GENERAL.getDefinedStatesSet(WildcardType.EXPANDED),
                LimitedCommandsAndStates.GENERAL.getDefinedCommandsSet(WildcardType.EXPANDED)) {
            @Override
            public WildCardTable[] getDefaultTables() {
                return PredefinedTablesStorage.createPredefinedWildcardTables(DEFAULT_CONVBR_TABLES,
                        Type.DEFAULT_TABLE_TYPE);
            }
        });
        this.handler = new ConvBRWildCardsFieldsHandler();
    }

    /**
     * Same setup as the no-argument constructor, but also stores the base platform tree item
     * returned by getBaseTreeItem.
     */
    public ConvBRWildCardAdapter(TreeItem i_oBasePlatformTreeItem) {
        super(new WildCardModel(LimitedCommandsAndStates.GENERAL.getDefinedStatesSet(WildcardType.EXPANDED),
                LimitedCommandsAndStates.GENERAL.getDefinedCommandsSet(WildcardType.EXPANDED)) {
            @Override
            public WildCardTable[] getDefaultTables() {
                return PredefinedTablesStorage.createPredefinedWildcardTables(DEFAULT_CONVBR_TABLES,
                        Type.DEFAULT_TABLE_TYPE);
            }
        });
        this.handler = new ConvBRWildCardsFieldsHandler();
        this.m_oBaseTreeItem = i_oBasePlatformTreeItem;
    }

    @Override
    public WildCardFieldsHandler getFieldsHandler() {
        return handler;
    }

    /**
     * Copies the current mode and limit field values before the wildcard bytes are handled, so the
     * model is reloaded with the matching state and command sets before any bytes are read into
     * it.
     */
    @Override
    public void handleScreensReady() {
        setWildcardType(WildcardType.getField().getCurrentValue());
        setCommandAndStateLimitType(LimitedCommandsAndStates.getField().getCurrentValue());
        handleWildcardFieldsInitialized(getFieldsHandler().getWildcardsBytes(), true);
    }

    /**
     * Replaces every table with the defaults plus the optional groups that fit the current field
     * values. With continueProcessing false, as called from refreshTables, the main/standby, phone
     * patch and repeater-access groups are skipped and the screen is not rebuilt here.
     */
    @Override
    public void loadDefaultTables(boolean continueProcessing) {
        Cursor crs = getWildCardFrame().getCursor();

        // The previous cursor is saved first and restored at the end.
        getWildCardFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        getModel().deleteAllTables();
        appendTables(getModel().getDefaultTables(), false, 0);
        // These three groups are added only in EXPANDED mode with GENERAL limits; simulcast and
        // TRC tables below apply their own conditions.
        if (continueProcessing && wildcardType == WildcardType.EXPANDED &&
                limitedCommandsAndStates == LimitedCommandsAndStates.GENERAL) {
            appendMainStanbyTables(MainStandby.getField().getCurrentValue());
            appendPhonePatchTables(PhonePathInterface.getField().getCurrentValue());
            appendRepeaterAccessTables(AnalogRepeaterAccsess.getField().getCurrentValue());
        }
        appendSimulcastTables(SimulcastOperation.getField().getCurrentValue());
        appendTRCTables(StationType.getField().getCurrentValue(),
                DfsiCapable.getField().getCurrentValue());

        // The model is never left with zero tables; an empty one is created when none was added.
        if (getModel().getTablesCount() == 0) {
            getModel().createEmptyTable();
        }
        // Sends the new table set to the PNM with true, where initModelToDefault passes false.
        updatePnm(true);
        if (continueProcessing == true) {
            getWildCardFrame().buildScreen(true);
        }

        getWildCardFrame().setCursor(crs);

    }

    /**
     * Adds nothing for any value other than MAIN or STANDBY.
     */
    private void appendMainStanbyTables(MainStandby mainStandby) {
        if (mainStandby == MainStandby.MAIN) {
            appendTables(PredefinedTablesStorage.getMainTables(), false, 0);
        } else if (mainStandby == MainStandby.STANDBY) {
            appendTables(PredefinedTablesStorage.getStandbyTables(), false, 0);
        }
    }

    /**
     * Both groups may be added: the standard repeater-access tables when the station, DFSI and
     * comparator combination allows them, and the two-wire tables when the infrastructure
     * interface is TWO_WIRE.
     */
    private void appendRepeaterAccessTables(AnalogRepeaterAccsess accessOption) {
        if (accessOption != AnalogRepeaterAccsess.NONE) {
            if (isComparatorTypeAndDfsiAndStationTypeValid()) {
                appendTables(PredefinedTablesStorage.getRptrAccTables(), false, 0);
            }

            if (InfrastructureInterface.getField().getCurrentValue() == InfrastructureInterface.TWO_WIRE) {
                appendTables(PredefinedTablesStorage.get2WireRptrAccTables(), false, 0);
            }
        }
    }

    /**
     * Adds TRC tables only for an ANALOG station without DFSI ENABLE; which tables are added
     * depends on the current comparator type.
     */
    private void appendTRCTables(StationType sType, DfsiCapable dfsiOpt) {
        if (sType == StationType.ANALOG) {
            if (dfsiOpt != DfsiCapable.ENABLE) {
                appendTables(
                        PredefinedTablesStorage.getTRCTables(ComparatorType.getField()
                                .getCurrentValue()), false, 0);
            }
        }
    }

    /**
     * Adds the phone patch tables only when the interface is ENABLED.
     */
    private void appendPhonePatchTables(PhonePathInterface phonePathIface) {
        if (phonePathIface == PhonePathInterface.ENABLED) {
            appendTables(PredefinedTablesStorage.getPhonePatchTables(), false, 0);
        }
    }

    /**
     * Nothing is added unless the limit is GENERAL, and only DISABLED or ENABLED select a table.
     */
    private void appendSimulcastTables(SimulcastOperation simulcastMode) {
        if (limitedCommandsAndStates == LimitedCommandsAndStates.GENERAL) {
            if (simulcastMode == SimulcastOperation.DISABLED) {
                appendTables(PredefinedTablesStorage.getSimulcastDisabledTable(), false, 0);
            } else if (simulcastMode == SimulcastOperation.ENABLED) {
                appendTables(PredefinedTablesStorage.getSimulcastEnabledTable(), false, 0);
            }
        }
    }

    /**
     * With true, tables are rebuilt from defaults and the screen is redrawn; with false, the
     * screen is redrawn and indicators refreshed instead of reloading tables.
     */
    @Override
    protected void refreshTables(boolean loadDefaultTables) {
        if (loadDefaultTables) {
            loadDefaultTables(false);
        }
        getWildCardFrame().buildScreen(true);
        if (!loadDefaultTables) {
            refreshIndicators();
        }
    }

    /**
     * The new model takes the current mode and limit sets and starts with one empty table; the PNM
     * is updated only when keepSize is true.
     */
    @Override
    protected void initModelToDefault(boolean keepSize) {
        setModel(createWildCardModel());
        getModel().createEmptyTable();
        if (keepSize) {
            updatePnm(false);
        }
    }

    /**
     * If reading or parsing throws, setModel is never reached and the current model stays in
     * place.
     */
    @Override
    public void loadFromWinRSSCodeplug(File i_oWinRSSCodeplug) {
        try {
            WildCardBytesParser parser = getWildCardsParser();
            parser.setWildCardInputFromFile(i_oWinRSSCodeplug);
            WildCardModel model = createWildCardModel();
            parser.parseModel(model);
            if (null != model) {
                setModel(model);
                // The mode is EXPANDED when the file says so or when the parsed model uses any
                // expanded items, otherwise BASIC.
                WildcardType wcMode = parser.getExpandedModeFromFile(i_oWinRSSCodeplug) ? WildcardType.EXPANDED
                        : getModel().areAnyExpandedItemsDefined() ? WildcardType.EXPANDED : WildcardType.BASIC;
                // Only a switch to EXPANDED is applied. A file judged BASIC while the adapter is
                // EXPANDED leaves the mode unchanged.
                if (wildcardType != wcMode) {
                    if (wcMode == WildcardType.EXPANDED) {
                        // The field is written through the handler first, which sets the ignore
                        // flag before broadcasting, and then the mode is stored here.
                        getFieldsHandler().setWildCardsModeField(true);
                        setWildcardType(wcMode);

                    }
                }

                updatePnm(true);
                getWildCardFrame().buildScreen(true);
            } else {
                LOG.error("handleLoadWinRSSCodeplug - couldn't create model.");
            }
        } catch (IOException | CodePlugParseError e) {
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + e);
        }
    }

    /**
     * Limits the wildcard frame to the tables, inputs and outputs tabs.
     */
    @Override
    protected Set<TabItem> getTabItemsSet() {
        return EnumSet.of(TabItem.WILDCARD_TABLES, TabItem.WILDCARD_INPUTS, TabItem.WILDCARD_OUTPUTS);
    }

    @Override
    protected TreeItem getBaseTreeItem() {
        return m_oBaseTreeItem;
    }

    /**
     * Rebinds the adapter to another base tree item and returns the same instance, not a copy.
     */
    public TreeItem translate(TreeItem i_oBasePlatformTreeItem) {
        m_oBaseTreeItem = i_oBasePlatformTreeItem;
        return this;
    }

    /**
     * Builds a model from the current limit and mode, so it must be called after those settings
     * are updated to get matching state and command sets.
     */
    @Override
    public WildCardModel createWildCardModel() {
        return new WildCardModel(limitedCommandsAndStates.getDefinedStatesSet(wildcardType),
                limitedCommandsAndStates.getDefinedCommandsSet(wildcardType)) {
            @Override
            public WildCardTable[] getDefaultTables() {
                return PredefinedTablesStorage.createPredefinedWildcardTables(DEFAULT_CONVBR_TABLES,
                        Type.DEFAULT_TABLE_TYPE);
            }
        };
    }

    /**
     * Does nothing when the type is unchanged. Otherwise the field is updated before the reload so
     * both settings refer to the new mode.
     */
    private void setWildcardType(WildcardType wcType) {
        if (wildcardType != wcType) {
            wildcardType = wcType;
            getModel().reload(limitedCommandsAndStates.getDefinedStatesSet(wildcardType),
                    limitedCommandsAndStates.getDefinedCommandsSet(wildcardType));
        }
    }

    /**
     * Mirror of setWildcardType for the limit setting; an unchanged value skips the reload.
     */
    private void setCommandAndStateLimitType(LimitedCommandsAndStates newValue) {
        if (limitedCommandsAndStates != newValue) {
            limitedCommandsAndStates = newValue;
            getModel().reload(limitedCommandsAndStates.getDefinedStatesSet(wildcardType),
                    limitedCommandsAndStates.getDefinedCommandsSet(wildcardType));
        }
    }

    private void handleMainStandbyModeChanged(String value) {
        // A non-digit value is logged and ignored. A null value would fail inside matcher before
        // this check.
        if (DECIMAL.matcher(value).matches() == false) {
            LOG.error(new Object[]{"Number format exception.", value});
            return;
        }

        // Both main and standby groups are removed before either is added, so switching from MAIN
        // to STANDBY never leaves both. The removed amounts are summed to adjust the offset passed
        // to appendTables.
        if (wildcardType == WildcardType.EXPANDED) {
            int removedSize = removeTablesByType(Type.STANDBY_TABLE_TYPE);
            removedSize += removeTablesByType(Type.MAIN_TABLE_TYPE);
            MainStandby enumVal = MainStandby.getByCode(Integer.valueOf(value));
            if (enumVal == MainStandby.STANDBY) {
                // Offset example: if getLastSerializedSize returns 40 and the removals returned 8,
                // the tables are appended with 32.
                appendTables(PredefinedTablesStorage.getStandbyTables(), true,
                        getModel().getLastSerializedSize() - removedSize);
            } else if (enumVal == MainStandby.MAIN) {
                appendTables(PredefinedTablesStorage.getMainTables(), true,
                        getModel().getLastSerializedSize() - removedSize);
            }
            // Runs even when the code matches neither MAIN nor STANDBY, so the removal alone is
            // applied.
            applyWildcardsChangesFromDependency();
        } else {
            // In BASIC mode the current main/standby tables are left untouched.
            LOG.error("handleMainStandbyModeChanged - Wildcard mode is basic, cannot add any main/standby tables.");
        }
    }

    /**
     * Removing before appending keeps a single copy of the phone patch tables when ENABLED arrives
     * repeatedly.
     */
    private void handlePhonePatchChanged(int value) {
        if (wildcardType == WildcardType.EXPANDED) {
            if (PhonePathInterface.getByCode(value) == PhonePathInterface.ENABLED) {
                int removedSize = removeTablesByType(Type.PHONEPATCH_TABLE_TYPE);
                appendTables(PredefinedTablesStorage.getPhonePatchTables(), true,
                        getModel().getLastSerializedSize() - removedSize);
            } else {
                removeTablesByType(Type.PHONEPATCH_TABLE_TYPE);
            }
            applyWildcardsChangesFromDependency();
        } else {
            LOG.warn("handleMainStandbyModeChanged - Wildcard mode is basic, cannot add Phone patch tables.");
        }
    }

    /**
     * Unlike the main/standby and phone patch handlers, this one does not check the wildcard mode.
     */
    private void handleAnalogRptrAccessChanged(String value) {
        if (DECIMAL.matcher(value).matches() == false) {
            LOG.error(new Object[]{"Number format exception.", value});
            return;
        }
        // Changes are applied only when something was actually removed or re-added, so selecting
        // NONE with no existing tables does no work.
        boolean needTableModification = false;
        AnalogRepeaterAccsess accessOption = AnalogRepeaterAccsess.getByCode(Integer.parseInt(value));
        if (accessOption == AnalogRepeaterAccsess.NONE) {
            if (removeTablesByType(Type.RPTR_ACC_TABLE_TYPE) > 0) {
                needTableModification = true;
            }

            if (removeTablesByType(Type.TWO_WIRE_RPTR_ACC_TABLE_TYPE) > 0) {
                needTableModification = true;
            }
        } else {
            // Each group is removed and re-added on its own, so changing between two non-NONE
            // access options refreshes the tables without duplicates.
            if (isComparatorTypeAndDfsiAndStationTypeValid()) {
                int removedSize = removeTablesByType(Type.RPTR_ACC_TABLE_TYPE);
                appendTables(PredefinedTablesStorage.getRptrAccTables(), true,
                        getModel().getLastSerializedSize() - removedSize);
                needTableModification = true;
            }

            if (InfrastructureInterface.getField().getCurrentValue() == InfrastructureInterface.TWO_WIRE) {
                int removedSize = removeTablesByType(Type.TWO_WIRE_RPTR_ACC_TABLE_TYPE);
                appendTables(PredefinedTablesStorage.get2WireRptrAccTables(), true,
                        getModel().getLastSerializedSize() - removedSize);
                needTableModification = true;
            }
        }

        if (needTableModification) {
            applyWildcardsChangesFromDependency();
        }
    }

    /**
     * Worked cases: a non-ANALOG station gives true; ANALOG with DFSI ENABLE gives false; ANALOG
     * without DFSI ENABLE and comparator GRV_8000 or NONE gives false; any other comparator gives
     * true.
     */
    private boolean isComparatorTypeAndDfsiAndStationTypeValid() {
        StationType stationType = StationType.getField().getCurrentValue();
        ComparatorType comparatorType = ComparatorType.getField().getCurrentValue();
        if (stationType == StationType.ANALOG) {
            if (DfsiCapable.getField().getCurrentValue() == DfsiCapable.ENABLE) {
                return false;
            }

            return comparatorType != ComparatorType.GRV_8000 && comparatorType != ComparatorType.NONE;
        } else {
            return true;
        }
    }

    /**
     * Only removes two-wire repeater-access tables when the interface leaves TWO_WIRE; switching
     * to TWO_WIRE adds nothing here, because those tables are added by the repeater-access handler
     * and by default loading.
     */
    private void handleInfrastructureInterfaceChanged(String value) {
        if (DECIMAL.matcher(value).matches() == false) {
            LOG.error(new Object[]{"handleInfrastructureInterfaceChanged - Number format exception.", value});
            return;
        }
        boolean needTableModification = false;

        InfrastructureInterface infraInterface = InfrastructureInterface.getByCode(Integer.parseInt(value));
        if (infraInterface != InfrastructureInterface.TWO_WIRE) {
            if (removeTablesByType(Type.TWO_WIRE_RPTR_ACC_TABLE_TYPE) > 0) {
                needTableModification = true;
            }
        }

        if (needTableModification) {
            applyWildcardsChangesFromDependency();
        }
    }

    /**
     * An invalid value returns silently, without the log entry the other handlers write.
     */
    private void handleSimulcastOpChanged(String value) {
        if (DECIMAL.matcher(value).matches() == false) {
            return;
        }
        // Starts true, so outside GENERAL the changes are applied after the removal, even when
        // nothing was removed.
        boolean needTableModification = true;
        // The removal happens for every limit type, before the GENERAL check.
        int removedSize = removeTablesByType(Type.EXT_PTT_TABLE_TYPE);
        if (limitedCommandsAndStates == LimitedCommandsAndStates.GENERAL) {
            SimulcastOperation enumVal = SimulcastOperation.getByCode(Integer.parseInt(value));
            if (enumVal == SimulcastOperation.DISABLED) {
                appendTables(PredefinedTablesStorage.getSimulcastDisabledTable(), true,
                        getModel().getLastSerializedSize() - removedSize);
            } else if (enumVal == SimulcastOperation.ENABLED) {
                appendTables(PredefinedTablesStorage.getSimulcastEnabledTable(), true,
                        getModel().getLastSerializedSize() - removedSize);
            } else if (0 == removedSize) {
                needTableModification = false;
            }
        }

        if (needTableModification) {
            applyWildcardsChangesFromDependency();
        }
    }

    /**
     * The TRC tables are always removed first. For non-ANALOG stations nothing is added back, so a
     * station type change away from ANALOG clears them.
     */
    private void changeTRCTables() {
        int removedSize = removeTablesByType(Type.TRC_TABLE_TYPE);
        if (StationType.getField().getCurrentValue() == StationType.ANALOG) {
            UnifiedField<ComparatorType> comparator = ComparatorType.getField();
            // With comparator NONE the repeater-access tables are removed too, and their removed
            // amount is added to the offset for the TRC append.
            removedSize += modifyTablesDependedOnComparatorType(comparator);
            appendTRCTables(removedSize, comparator);
        }
        // Called even when nothing was removed or added.
        applyWildcardsChangesFromDependency();
    }

    private int modifyTablesDependedOnComparatorType(UnifiedField<ComparatorType> comparator) {
        int removedSize = 0;
        if (comparator.getCurrentValue() == ComparatorType.NONE) {
            removedSize += removeTablesByType(Type.RPTR_ACC_TABLE_TYPE);
        }
        return removedSize;
    }

    /**
     * Requires DFSI DISABLE, while the loading overload only excludes ENABLE. An ETHERNET
     * interface with comparator NONE gets no TRC tables.
     */
    private void appendTRCTables(int removedSize, UnifiedField<ComparatorType> comparator) {
        if (DfsiCapable.getField().getCurrentValue() == DfsiCapable.DISABLE) {
            if (InfrastructureInterface.getField().getCurrentValue() == InfrastructureInterface.ETHERNET
                    && comparator.getCurrentValue() == ComparatorType.NONE) {
                LOG.info("TRC tables not added");
            } else {
                // The offset is the last serialized size minus everything this rebuild removed, as
                // described for handleMainStandbyModeChanged.
                appendTables(PredefinedTablesStorage.getTRCTables(comparator.getCurrentValue()), true,
                        getModel().getLastSerializedSize() - removedSize);
            }
        }
    }

    /**
     * Inner class, so its dispatch can pass the enclosing adapter to each Action handler.
     */
    private class ConvBRWildCardsFieldsHandler extends WildCardFieldsHandler {

        /**
         * Sets the ignore flag before broadcasting, so the WILDCARD_MODE_OPTION handler can skip a
         * rebuild for a change the adapter made itself.
         */
        @Override
        public void setWildCardsModeField(boolean expanded) {
            setIgnoreModeChange(true);
            WildcardType.getField()
                    .setCurrentValue(expanded ? WildcardType.EXPANDED : WildcardType.BASIC).broadcast();
        }

        @Override
        public void pnmFieldValueSet(String i_sFieldName, String i_sValue, boolean i_bEvent, boolean inTransactionFlag,
                boolean suppressWildcardRefreshFlag, String i_oWildcardResourcesFieldsValue) {
            // Only the field name, value and third argument are used; i_bEvent is passed as the
            // Action's isInitialization flag, and the other parameters are ignored.
            Action.fromString(i_sFieldName).handle(ConvBRWildCardAdapter.this, i_sValue, i_bEvent);
        }

        /**
         * Reads the inherited one-shot flag; the WILDCARD_MODE_OPTION handler clears it on each
         * valid runtime value.
         */
        private boolean ignoreModeChange() {
            return bIgnoreNextWcModeChange;
        }

        private void setIgnoreModeChange(boolean bIgnoreNextWcModeChange) {
            this.bIgnoreNextWcModeChange = bIgnoreNextWcModeChange;
        }
    }
}
