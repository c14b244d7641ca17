// Host framework replacement: thrown when a codeplug file's wildcard data cannot be parsed.
package css.metadata.common_br.wildcard.model;

public class CodePlugParseError extends Exception {

    public CodePlugParseError(String message) {
        super(message);
    }
}
