package art.colombia.artclub.api;

import java.text.Normalizer;

public class StringResources {

    /**
     * The text without accents: "Bogotá" gives "Bogota".
     */
    public static String toAsciiString(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
