/*
 * Declares the roles for logging in and for loading the user and artist records. The presenter
 * starts the login check and takes its result through successAuthorization or failedAuthorization.
 * It takes the user through successUserAuthorization and the artist through sucessArtist or
 * failedArtist.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.Authorization;
import art.colombia.artclub.models.UserArtist;

import com.android.volley.Response;

public interface UsersContract {

    interface ViewArt {
        void showLoginView();
        void showErrorFailedAuthorization();
        void closeLoginView();
    }

    interface Presenter {
        void isUserLogged();
        void isCorrectLogin(String email, String password);
        void successAuthorization(Authorization authorization);
        void failedAuthorization();
        void successUserAuthorization(UserArtist user);
        /**
         * The artist landing call takes Volley listeners, so its result reaches those listeners
         * rather than the presenter callbacks.
         */
        void getArtistLanding(Integer artistId, Response.Listener responseListener, Response.ErrorListener errorListener);
        void saveUser(UserArtist userArtist);
        void sucessArtist(ArtistLanding artistLanding);
        void failedArtist();
    }

    interface Model {
        void isCorrectLogin(String email, String password);
        void getUser(String username);
        void getArtistLanding(Integer userId, Response.Listener responseListener, Response.ErrorListener errorListener);
        void getArtist(Integer userId);
    }
}
