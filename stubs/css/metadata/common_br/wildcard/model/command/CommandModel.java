// Host framework replacement: a command a wildcard table can issue.
package css.metadata.common_br.wildcard.model.command;

public interface CommandModel {
}
