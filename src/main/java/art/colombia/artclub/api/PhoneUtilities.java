package art.colombia.artclub.api;

/**
 * The device's ANDROID_ID, sent to the server as user_external_id.
 */
public class PhoneUtilities {

    private static String phoneID;

    public static void setPhoneID(String id) {
        phoneID = id;
    }

    public static String getPhoneID() {
        return phoneID;
    }
}
