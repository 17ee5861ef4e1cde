package art.colombia.artclub.models.list;

import art.colombia.artclub.models.Languages;

import java.util.HashMap;

// Implement this interface for translation of your object/list
interface ListDataLanguageInterface {
    /**
     * Maps each item name to its translations; getTranslatedValue reads a name's text from this
     * map.
     */
    HashMap<String,Languages> getMap();
    String getTranslatedValue(String name);
}
