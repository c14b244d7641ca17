// Host framework replacement: the plain description of a predefined wildcard table.
package css.metadata.common_br.wildcard.model;

/**
 * A table by names: its states, true commands and false commands, each name list with its first
 * and second parameters (null when no item of the list takes one).
 */
public class WcTableData {
    final String name;
    final String[] states;
    final int[] stateFirstParameters;
    final int[] stateSecondParameters;
    final String[] trueCommands;
    final int[] trueFirstParameters;
    final int[] trueSecondParameters;
    final String[] falseCommands;
    final int[] falseFirstParameters;
    final int[] falseSecondParameters;

    public WcTableData(String name, String[] states, String[] trueCommands, String[] falseCommands) {
        this(name, states, null, null, trueCommands, null, null, falseCommands, null, null);
    }

    public WcTableData(String name, String[] states, int[] stateFirstParameters, int[] stateSecondParameters,
            String[] trueCommands, int[] trueFirstParameters, int[] trueSecondParameters, String[] falseCommands,
            int[] falseFirstParameters, int[] falseSecondParameters) {
        this.name = name;
        this.states = states;
        this.stateFirstParameters = stateFirstParameters;
        this.stateSecondParameters = stateSecondParameters;
        this.trueCommands = trueCommands;
        this.trueFirstParameters = trueFirstParameters;
        this.trueSecondParameters = trueSecondParameters;
        this.falseCommands = falseCommands;
        this.falseFirstParameters = falseFirstParameters;
        this.falseSecondParameters = falseSecondParameters;
    }
}
