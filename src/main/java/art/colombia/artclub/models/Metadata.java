package art.colombia.artclub.models;

import art.colombia.artclub.api.LocationApi;

import java.io.Serializable;

/**
 * One entry of a lookup list (technique, material, artistic style, currency) or a place
 * (department, city): an id, a name and the name's translations.
 */
public class Metadata implements Serializable {

    private Integer id;
    private String name;
    private Languages languages = new Languages();

    public Metadata(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Languages getLanguages() {
        return languages;
    }

    public void setLanguages(Languages languages) {
        this.languages = languages;
    }

    /**
     * What a spinner shows: the name in the device's language.
     */
    @Override
    public String toString() {
        return languages.getLanguage(LocationApi.languageCode());
    }
}
