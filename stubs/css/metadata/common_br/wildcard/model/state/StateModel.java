// Host framework replacement: a state a wildcard table can test.
package css.metadata.common_br.wildcard.model.state;

public interface StateModel {
}
