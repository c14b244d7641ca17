// Host framework replacement: the predefined wildcard tables of the station options.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.StateModel;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static css.metadata.common_br.wildcard.model.command.WildcardCommand.*;
import static css.metadata.common_br.wildcard.model.state.WildcardState.*;

public class PredefinedTablesStorage {

    private static final WcTableData[] MAIN_DATA = {
            new WcTableData("Main Select", names(INPUT_8), names(MAIN), names(STANDBY))
    };
    private static final WcTableData[] STANDBY_DATA = {
            new WcTableData("Standby Select", names(INPUT_8), names(STANDBY), names(MAIN))
    };
    private static final WcTableData[] RPTR_ACC_DATA = {
            new WcTableData("Repeater Access", names(DTMF_DETECT), names(REPEATER_ACCESS_ON),
                    names(REPEATER_ACCESS_OFF))
    };
    private static final WcTableData[] TWO_WIRE_RPTR_ACC_DATA = {
            new WcTableData("2-Wire Rptr Access", names(ANALOG_WIRELINE_PTT),
                    names(WildcardCommand.REPEATER_SET_UP), names(REPEATER_KNOCKDOWN))
    };
    private static final WcTableData[] TRC_DATA = {
            new WcTableData("TRC Function Tone", names(TRC_FUNCTION_TONE), names(TRC_FT),
                    names(NULL))
    };
    private static final WcTableData[] TRC_COMPARATOR_DATA = {
            new WcTableData("TRC Comparator Key", names(TRC_FUNCTION_TONE),
                    names(KEY_FROM_WIRELINE), names(DEKEY_FROM_WIRELINE))
    };
    private static final WcTableData[] PHONE_PATCH_DATA = {
            new WcTableData("Phone Patch PTT", names(PHONE_PATCH_PTT), names(PHONE_PATCH_PTT_ON),
                    names(PHONE_PATCH_PTT_OFF))
    };
    private static final WcTableData[] SIMULCAST_DISABLED_DATA = {
            new WcTableData("Ext PTT", names(INFRASTR_PTT), names(KEY_FROM_WIRELINE),
                    names(DEKEY_FROM_WIRELINE))
    };
    private static final WcTableData[] SIMULCAST_ENABLED_DATA = {
            new WcTableData("Ext PTT Simulcast", names(INFRASTR_PTT), names(KEY_FROM_WIDEBAND),
                    names(DEKEY_FROM_WIDEBAND))
    };

    /**
     * Builds the tables of the given type; a name that is no state or command throws
     * IllegalArgumentException.
     */
    public static WildCardTable[] createPredefinedWildcardTables(WcTableData[] data, WildCardTable.Type type) {
        WildCardTable[] tables = new WildCardTable[data.length];
        for (int i = 0; i < data.length; i++) {
            WcTableData table = data[i];
            tables[i] = new WildCardTable(table.name, type,
                    PredefinedTablesStorage.<StateModel>entries(table.states, table.stateFirstParameters,
                            table.stateSecondParameters, WildcardState::valueOf),
                    PredefinedTablesStorage.<CommandModel>entries(table.trueCommands, table.trueFirstParameters,
                            table.trueSecondParameters, WildcardCommand::valueOf),
                    PredefinedTablesStorage.<CommandModel>entries(table.falseCommands, table.falseFirstParameters,
                            table.falseSecondParameters, WildcardCommand::valueOf));
        }
        return tables;
    }

    private static String[] names(Enum<?>... items) {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].name();
        }
        return names;
    }

    private static <T> List<WildCardTable.Entry<T>> entries(String[] names, int[] firstParameters,
            int[] secondParameters, Function<String, ? extends T> byName) {
        List<WildCardTable.Entry<T>> entries = new ArrayList<>();
        for (int i = 0; null != names && i < names.length; i++) {
            entries.add(new WildCardTable.Entry<T>(byName.apply(names[i]),
                    null == firstParameters ? -1 : firstParameters[i], null == secondParameters ? -1 : secondParameters[i]));
        }
        return entries;
    }

    public static WildCardTable[] getMainTables() {
        return createPredefinedWildcardTables(MAIN_DATA, WildCardTable.Type.MAIN_TABLE_TYPE);
    }

    public static WildCardTable[] getStandbyTables() {
        return createPredefinedWildcardTables(STANDBY_DATA, WildCardTable.Type.STANDBY_TABLE_TYPE);
    }

    public static WildCardTable[] getRptrAccTables() {
        return createPredefinedWildcardTables(RPTR_ACC_DATA, WildCardTable.Type.RPTR_ACC_TABLE_TYPE);
    }

    public static WildCardTable[] get2WireRptrAccTables() {
        return createPredefinedWildcardTables(TWO_WIRE_RPTR_ACC_DATA, WildCardTable.Type.TWO_WIRE_RPTR_ACC_TABLE_TYPE);
    }

    /**
     * The function tone table, and with a comparator (any but NONE) the comparator's keying table.
     */
    public static WildCardTable[] getTRCTables(ComparatorType comparator) {
        return createPredefinedWildcardTables(ComparatorType.NONE == comparator ? TRC_DATA
                : new WcTableData[]{TRC_DATA[0], TRC_COMPARATOR_DATA[0]}, WildCardTable.Type.TRC_TABLE_TYPE);
    }

    public static WildCardTable[] getPhonePatchTables() {
        return createPredefinedWildcardTables(PHONE_PATCH_DATA, WildCardTable.Type.PHONEPATCH_TABLE_TYPE);
    }

    public static WildCardTable[] getSimulcastDisabledTable() {
        return createPredefinedWildcardTables(SIMULCAST_DISABLED_DATA, WildCardTable.Type.EXT_PTT_TABLE_TYPE);
    }

    public static WildCardTable[] getSimulcastEnabledTable() {
        return createPredefinedWildcardTables(SIMULCAST_ENABLED_DATA, WildCardTable.Type.EXT_PTT_TABLE_TYPE);
    }
}
