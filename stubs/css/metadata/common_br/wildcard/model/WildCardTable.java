// Host framework replacement: one wildcard table of the model.
package css.metadata.common_br.wildcard.model;

public class WildCardTable {

    public enum Type {
        DEFAULT_TABLE_TYPE, MAIN_TABLE_TYPE, STANDBY_TABLE_TYPE, PHONEPATCH_TABLE_TYPE, RPTR_ACC_TABLE_TYPE,
        TWO_WIRE_RPTR_ACC_TABLE_TYPE, EXT_PTT_TABLE_TYPE, TRC_TABLE_TYPE;
    }
}
