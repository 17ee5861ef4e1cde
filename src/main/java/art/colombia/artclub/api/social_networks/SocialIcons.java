/*
 * Maps social network names to Android package names and loads those apps' icons from the device.
 * A lazily created shared instance holds the map, whose only entry is instagram.
 */
package art.colombia.artclub.api.social_networks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import art.colombia.artclub.models.SocialNetworks;

import io.sentry.Sentry;

import java.util.HashMap;

public class SocialIcons {
    private static SocialIcons instance = null;

    private HashMap<String, String> socialPackage;

    private SocialIcons() {
        socialPackage = new HashMap<>();
        socialPackage.put("instagram", "com.instagram.android");
    }

    /**
     * Builds the instance on the first call and returns that same one afterwards.
     */
    public static SocialIcons getInstance() {
        if (instance == null) {
            instance = new SocialIcons();
        }
        return instance;
    }

    public String getPackageFromApplication(String network){
        // Yields null for any name not in the map, which is anything other than instagram.
        return socialPackage.get(network);
    }

    public HashMap<String, Drawable> getSocialIcons(SocialNetworks socialNetworks, Context context) {
        HashMap<String, Drawable> socialIcons = new HashMap<>();
        if (socialNetworks.getInstagram() != null
                && !socialNetworks.getInstagram().isEmpty()) {
            try {
                socialIcons.put("instagram", context.getPackageManager()
                        .getApplicationIcon(socialPackage.get("instagram")));
            } catch (PackageManager.NameNotFoundException exception) {
                // If the app is not installed, the exception goes to Sentry and the key is
                // skipped, so the returned map may be empty.
                Sentry.captureException(exception.fillInStackTrace());
            }
        }
        return socialIcons;
    }
}
