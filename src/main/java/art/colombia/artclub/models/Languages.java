package art.colombia.artclub.models;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The text of one name in each language, keyed by language code ("es", "en").
 */
public class Languages implements Serializable {

    private HashMap<String, String> texts = new HashMap<>();

    public void setLanguage(String code, String text) {
        texts.put(code, text);
    }

    /**
     * Returns "" when there is no text in that language.
     */
    public String getLanguage(String code) {
        String text = texts.get(code);
        return text != null ? text : "";
    }
}
