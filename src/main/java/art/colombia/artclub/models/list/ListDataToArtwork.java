package art.colombia.artclub.models.list;

/*

    Here we keep all the types of data that are requested, to create a new artwork.

    These types, basically are:
    artistic styles, technique, materials, currencies.
 */

public class ListDataToArtwork {

    /**
     * Shared app-wide as static fields. Each stays null until its setter runs, and the getters
     * return the stored list as it is.
     */
    private static ListMetadata artisticStyles;
    private static ListMetadata techniques;
    private static ListMetadata materials;
    private static ListMetadata currencies;

    public static void setTechniques(ListMetadata techniques) {
        ListDataToArtwork.techniques = techniques;
    }
    public static void setArtisticStyles(ListMetadata artisticStyles) {
        ListDataToArtwork.artisticStyles = artisticStyles;
    }
    public static void setMaterials(ListMetadata materials) {
        ListDataToArtwork.materials = materials;
    }

    public static ListMetadata getListArtisticStyles() { return artisticStyles; }
    public static ListMetadata getListTechniques() { return techniques; }
    public static ListMetadata getMaterials() { return materials; }
    public static ListMetadata getCurrencies() { return currencies; }

    public static void setCurrencies(ListMetadata currencies) {  ListDataToArtwork.currencies = currencies; }


}
