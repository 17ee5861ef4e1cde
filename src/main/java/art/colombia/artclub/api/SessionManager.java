package art.colombia.artclub.api;

import android.content.Context;

import art.colombia.artclub.models.ArtistLanding;

/**
 * The artist's session: the token the server gave and the artist of that user, both kept in the
 * preferences so the profile opens directly later.
 */
public class SessionManager {

    private static SessionManager instance = null;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void initSession(Context context, String token) {
        SharePreferencesApi.put(context, "TOKEN", token);
    }

    public boolean isSessionActive(Context context) {
        return !SharePreferencesApi.get(context, "TOKEN", "").isEmpty();
    }

    public void saveArtistInSession(Context context, ArtistLanding artist) {
        SharePreferencesApi.putObject(context, "USERLOGGED", artist);
    }

    public boolean isAValidArtistInSession(Context context) {
        return SharePreferencesApi.getObject(context, "USERLOGGED", ArtistLanding.class) != null;
    }

    public void closeSession(Context context) {
        SharePreferencesApi.clean(context, "TOKEN");
        SharePreferencesApi.clean(context, "USERLOGGED");
    }
}
