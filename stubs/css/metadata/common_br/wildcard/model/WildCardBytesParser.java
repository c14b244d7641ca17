// Host framework replacement: reads the wildcard tables from a codeplug file. The real codeplug
// format is another program's; this stand-in reads the layout WildCardModel writes.
package css.metadata.common_br.wildcard.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class WildCardBytesParser {

    private byte[] input;

    public void setWildCardInputFromFile(File file) throws IOException {
        input = Files.readAllBytes(file.toPath());
    }

    /**
     * Puts the tables of the input into the model; the model is left unchanged on an error.
     */
    public void parseModel(WildCardModel model) throws CodePlugParseError {
        if (null == input) {
            throw new CodePlugParseError("no codeplug input");
        }
        try {
            model.read(input);
        } catch (IOException | IllegalArgumentException e) {
            throw new CodePlugParseError("bad wildcard data: " + e);
        }
    }

    /**
     * The expanded flag of the file's header; false when the file cannot be read.
     */
    public boolean getExpandedModeFromFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return 1 == in.read();
        } catch (IOException e) {
            return false;
        }
    }
}
