/*
 * App-wide constants: request codes for runtime permission results, a list separator, an artwork
 * count limit, metadata keys, and event names passed to TrackerFirebase when logging user actions.
 */
package art.colombia.artclub;

public class ConstantsCodes {
    /**
     * Each permission request uses a distinct code so the result callback can tell which request
     * is being answered.
     */
    public static final int PHONE_PERMISSION_CODE = 1;
    public static final int CAMERA_PERMISSION_CODE = 0;
    public static final int LOCATION_PERMISSION_CODE = 2;
    public static final int LOCATION_NEARBY_PERMISSION_CODE = 3;
    /**
     * From here on the fields are not final, so any code can reassign them at runtime.
     */
    public static  String SEPARATOR = ";";
    public static int ARTWORKS_COUNT_LIMIT = 20;
    public static String METADATA_CURRENT_VERSION = "CURRENT_VERSION_PLAY_STORE";
    public static String METADATA_PHONE_CONTACT = "PHONE_CONTACT";

    public static String FIREBASE_ARTIST_ARTWORK = "ARTIST_ARTWORK";
    public static String FIREBASE_NEW_ARTWORK = "NEW_ARTWORK";
    public static String FIREBASE_ARTWORK_ROOM = "ARTWORK_ROOM";
    public static String FIREBASE_ARTIST_CALL = "ARTIST_CALL";
    public static String FIREBASE_TAG_SELECT = "TAG_SELECT";
    public static String FIREBASE_SHARE = "ARTWORK_SHARE";
    public static String FIREBASE_ARTIST_SESSION_ARTWORK = "ARTIST_SESSION_ARTWORK";
    public static String FIREBASE_ARTISTS_NEAREST = "ARTISTS_NEAREST";
    public static String FIREBASE_CATALOG = "ARTISTS_CATALOG";
    public static String FIREBASE_UPDATE_APP = "UPDATE_APP";

}
