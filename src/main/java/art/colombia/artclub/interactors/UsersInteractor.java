/*
 * Handles login, user lookup and artist lookup for the users presenter. Each method starts an
 * asynchronous request through a service class and returns at once. On success, the callback
 * parses the response with JsonUtilities and calls the matching success method on the presenter.
 * On error, it calls the matching failure method. getArtistLanding differs: it passes the caller's
 * own listeners straight to the service, so neither parsing nor the presenter is involved.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.UsersContract;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.Authorization;
import art.colombia.artclub.models.UserArtist;
import art.colombia.artclub.services.HTTPServiceArtist;
import art.colombia.artclub.services.HTTPServiceAuthorization;
import art.colombia.artclub.services.HTTPServiceUserAuthorizated;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class UsersInteractor implements UsersContract.Model {

    private UsersContract.Presenter usersPresenter;

    public UsersInteractor(UsersContract.Presenter usersPresenter) {

        this.usersPresenter = usersPresenter;
    }

    @Override
    public void isCorrectLogin(String user, String password) {

        new HTTPServiceAuthorization(user, password).executeService(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Authorization token = JsonUtilities.getToken(response);

                usersPresenter.successAuthorization(token);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // analyze this error
                usersPresenter.failedAuthorization();

            }
        });

    }

    @Override
    public void getArtist(Integer artistId) {

        new HTTPServiceArtist(artistId).executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        ArtistLanding artist = JsonUtilities.getArtist(response);

                        usersPresenter.sucessArtist(artist);


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // analyze this error

                        usersPresenter.failedArtist();

                    }
                }
        );

    }

    @Override
    public void getUser(String token) {

        // This service answers with a plain string rather than JSON. The cast fixes the lambda's
        // parameter type as String, and JsonUtilities.getUser parses that string.
        new HTTPServiceUserAuthorizated(token).executeService((Response.Listener<String>) response -> {

                UserArtist user = JsonUtilities.getUser(response);

                usersPresenter.successUserAuthorization(user);


            }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed user lookup reuses failedAuthorization, so the presenter cannot
                        // tell it apart from a failed login.
                        usersPresenter.failedAuthorization();

                    }
                }
        );
    }

    @Override
    public void getArtistLanding(Integer artistId, Response.Listener listener, Response.ErrorListener errorListener) {

        new HTTPServiceArtist(artistId).executeService(listener, errorListener);

    }
}
