/*
 * Models a country: code, name, flag image and the name's translations. getTranslate returns the
 * translated name and falls back to the plain name.
 */
package art.colombia.artclub.models;

import java.io.Serializable;

public class Country implements Serializable {

    private String code;
    private String name;
    /**
     * Address of the flag.
     */
    private String image;
    /**
     * Starts empty, so getTranslate returns the plain name for every language until translations
     * are set. Setting null makes getTranslate throw NullPointerException.
     */
    private Languages translations = new Languages();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTranslations(Languages translations) {
        this.translations = translations;
    }

    /**
     * The name in that language, else the plain name.
     */
    public String getTranslate(String languageCode) {
        String translated = translations.getLanguage(languageCode);
        // Languages returns "" for a missing code, and that empty string triggers the fallback.
        // With only "es" stored, getTranslate("en") returns name.
        return translated.isEmpty() ? name : translated;
    }
}
