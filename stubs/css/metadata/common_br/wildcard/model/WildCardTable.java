// Host framework replacement: one wildcard table of the model.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.state.StateModel;

import java.util.List;

/**
 * A table: while all its states hold, the true commands run; otherwise the false commands.
 */
public class WildCardTable {

    public enum Type {
        DEFAULT_TABLE_TYPE, MAIN_TABLE_TYPE, STANDBY_TABLE_TYPE, PHONEPATCH_TABLE_TYPE, RPTR_ACC_TABLE_TYPE,
        TWO_WIRE_RPTR_ACC_TABLE_TYPE, EXT_PTT_TABLE_TYPE, TRC_TABLE_TYPE;
    }

    /**
     * One state or command of a table with its two parameters (-1 when not used).
     */
    public static class Entry<T> {
        private final T item;
        private final int firstParameter;
        private final int secondParameter;

        public Entry(T item, int firstParameter, int secondParameter) {
            this.item = item;
            this.firstParameter = firstParameter;
            this.secondParameter = secondParameter;
        }

        public T getItem() {
            return item;
        }

        public int getFirstParameter() {
            return firstParameter;
        }

        public int getSecondParameter() {
            return secondParameter;
        }

        @Override
        public String toString() {
            return item + (firstParameter < 0 ? "" : " " + firstParameter) + (secondParameter < 0 ? "" : " " + secondParameter);
        }
    }

    private final String name;
    private final Type type;
    private final List<Entry<StateModel>> states;
    private final List<Entry<CommandModel>> trueCommands;
    private final List<Entry<CommandModel>> falseCommands;

    public WildCardTable(String name, Type type, List<Entry<StateModel>> states, List<Entry<CommandModel>> trueCommands,
            List<Entry<CommandModel>> falseCommands) {
        this.name = name;
        this.type = type;
        this.states = states;
        this.trueCommands = trueCommands;
        this.falseCommands = falseCommands;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public List<Entry<StateModel>> getStates() {
        return states;
    }

    public List<Entry<CommandModel>> getTrueCommands() {
        return trueCommands;
    }

    public List<Entry<CommandModel>> getFalseCommands() {
        return falseCommands;
    }
}
