// Host framework replacement: reads the wildcard tables from a codeplug file.
package css.metadata.common_br.wildcard.model;

import java.io.File;
import java.io.IOException;

public class WildCardBytesParser {

    public void setWildCardInputFromFile(File file) throws IOException {
    }

    public void parseModel(WildCardModel model) throws CodePlugParseError {
    }

    public boolean getExpandedModeFromFile(File file) {
        return false;
    }
}
