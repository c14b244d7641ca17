// Host framework replacement: the wildcard tables and the states and commands they may use.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.state.StateModel;

import java.util.Set;

public class WildCardModel {

    public WildCardModel(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
    }

    public WildCardTable[] getDefaultTables() {
        return null;
    }

    public void deleteAllTables() {
    }

    public int getTablesCount() {
        return 0;
    }

    public void createEmptyTable() {
    }

    public void reload(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
    }

    public int getLastSerializedSize() {
        return 0;
    }

    public boolean areAnyExpandedItemsDefined() {
        return false;
    }
}
