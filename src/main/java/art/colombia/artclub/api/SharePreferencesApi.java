/*
 * Reads and writes the app's private preferences file. Every call goes through the application
 * context, so passing an Activity changes nothing. Writes use apply(): the stored value changes in
 * memory at once, so a following get sees it, and the disk write happens later. putObject stores
 * an object with Java serialization encoded as a Base64 string through put, and getObject reverses
 * that and checks the class. Strings and objects share one key space, so a key must be used for
 * only one kind of value.
 */
package art.colombia.artclub.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import io.sentry.Sentry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Every value the app keeps between screens, in the ART_CLUB_REPO preferences file. Objects are
 * kept serialized, as Base64 text.
 */
public class SharePreferencesApi {

    public static final String REPOSITORY = "ART_CLUB_REPO";

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getApplicationContext().getSharedPreferences(REPOSITORY, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply() does not report failure and does not block the calling thread.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void clean(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    /**
     * Every object reachable from the value must be serializable. Otherwise writeObject throws
     * NotSerializableException, an IOException, which is reported, and nothing is stored.
     */
    public static void putObject(Context context, String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            put(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }

    /**
     * Null when nothing of that class is kept under the key.
     */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        String value = get(context, key, "");
        // The empty default stands for a missing key.
        if (value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            // A value of another class gives null instead of a ClassCastException in the caller.
            return type.isInstance(object) ? type.cast(object) : null;
        } catch (IOException | ClassNotFoundException e) {
            Sentry.captureException(e.fillInStackTrace());
            return null;
        }
    }
}
