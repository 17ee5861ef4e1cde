/*
 * Reports where the device is and remembers the country chosen for the user. The country code
 * falls back through three sources. getCurrentLocation works synchronously: it takes the newest
 * last-known fix among the enabled providers, calls successLocation, and then asks Geocoder for
 * that point's country code. Callers get either errorLocation alone, or successLocation followed
 * by successCountry when geocoding gives an address. currentCountryForUser is process-wide static
 * state and is not kept in the preferences.
 */
package art.colombia.artclub.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import art.colombia.artclub.models.Country;

import io.sentry.Sentry;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Where the device is: its country code, its language, its place on the map, and the country the
 * user is shown.
 */
public class LocationApi {

    /**
     * Null until setCurrentCountryForUser is called, and lost when the process ends.
     */
    private static Country currentCountryForUser;

    /**
     * The network's country code, else the SIM's, else the locale's.
     */
    public static String getDeviceCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Telephony gives the code in lowercase, while the locale gives it in uppercase, so the
        // case of the result depends on which source answered.
        String code = telephony.getNetworkCountryIso();
        if (code == null || code.isEmpty()) {
            code = telephony.getSimCountryIso();
        }
        if (code == null || code.isEmpty()) {
            // Can still be empty when the default locale has no country.
            code = Locale.getDefault().getCountry();
        }
        return code;
    }

    public static String languageCode() {
        // For example, "es" for a Spanish locale.
        return Locale.getDefault().getLanguage();
    }

    public static Country getCurrentCountryForUser() {
        return currentCountryForUser;
    }

    public static void setCurrentCountryForUser(Country country) {
        currentCountryForUser = country;
    }

    /**
     * The last place the device knows, then the country code of that place. The caller holds the
     * location permission.
     */
    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Activity activity, LocationListener listener) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // getProviders(true) lists only enabled providers, and no fresh fix is requested. If the
        // device has no cached fix, the result is null.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // The newest fix wins, whichever provider gave it.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            listener.errorLocation();
            return;
        }
        // Called before geocoding, so the caller gets the coordinates even when geocoding fails.
        listener.successLocation(location.getLatitude(), location.getLongitude());
        try {
            // At most one address is asked for. An IOException, for example when the geocoding
            // service is unavailable, is reported, and successCountry is then never called.
            List<Address> addresses = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                listener.successCountry(addresses.get(0).getCountryCode());
            }
        } catch (IOException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }
}
