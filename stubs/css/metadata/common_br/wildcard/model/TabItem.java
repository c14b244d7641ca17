// Host framework replacement: the tabs a wildcard screen can show.
package css.metadata.common_br.wildcard.model;

public enum TabItem {
    WILDCARD_TABLES, WILDCARD_INPUTS, WILDCARD_OUTPUTS;
}
