// Host framework replacement: the plain description of a predefined wildcard table.
package css.metadata.common_br.wildcard.model;

public class WcTableData {

    public WcTableData(String name, String[] states, String[] trueCommands, String[] falseCommands) {
    }

    public WcTableData(String name, String[] states, String[] trueCommands, String[] falseCommands,
            String[] trueCommandsExt, int[] trueParams1, int[] trueParams2, String[] falseCommandsExt,
            int[] falseParams1, int[] falseParams2) {
    }
}
