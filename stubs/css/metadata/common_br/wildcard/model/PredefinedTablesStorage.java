// Host framework replacement: the predefined wildcard tables of the station options.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.field.ComparatorType;

public class PredefinedTablesStorage {

    public static WildCardTable[] createPredefinedWildcardTables(WcTableData[] data, WildCardTable.Type type) {
        return null;
    }

    public static WildCardTable[] getMainTables() {
        return null;
    }

    public static WildCardTable[] getStandbyTables() {
        return null;
    }

    public static WildCardTable[] getRptrAccTables() {
        return null;
    }

    public static WildCardTable[] get2WireRptrAccTables() {
        return null;
    }

    public static WildCardTable[] getTRCTables(ComparatorType comparator) {
        return null;
    }

    public static WildCardTable[] getPhonePatchTables() {
        return null;
    }

    public static WildCardTable[] getSimulcastDisabledTable() {
        return null;
    }

    public static WildCardTable[] getSimulcastEnabledTable() {
        return null;
    }
}
