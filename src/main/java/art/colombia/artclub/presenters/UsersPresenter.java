/*
 * Drives artist login and opens the artist's artwork profile. isUserLogged opens the profile at
 * once when the session holds a valid artist and is active; otherwise it shows the login view. A
 * login goes through the interactor, built with this presenter: successAuthorization starts the
 * session with the token and requests the user, successUserAuthorization requests the linked
 * artist, and sucessArtist closes the login view, stores the artist in the session and opens the
 * profile.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import art.colombia.artclub.R;
import art.colombia.artclub.api.FirebaseCloud;
import art.colombia.artclub.api.SessionManager;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.contracts.UsersContract;
import art.colombia.artclub.interactors.UsersInteractor;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.Authorization;
import art.colombia.artclub.models.UserArtist;
import art.colombia.artclub.user_interface.UserProfileArtworksActivity;

import com.android.volley.Response;

public class UsersPresenter implements UsersContract.Presenter{

    UsersContract.Model interactor;
    UsersContract.ViewArt view;
    Activity activity;

    public UsersPresenter(UsersContract.ViewArt view, Activity activity){
        this.view = view;
        this.interactor = new UsersInteractor(this);
        this.activity = activity;
    }

    @Override
    public void isUserLogged() {
        // Both checks must pass; if either fails, the login view is shown.
        if(SessionManager.getInstance().isAValidArtistInSession(activity) && SessionManager.getInstance().isSessionActive(activity)){
            // The artist comes from the "USERLOGGED" object stored in shared preferences, not from
            // the server.
            ArtistLanding artistLanding = SharePreferencesApi.getObject(activity, "USERLOGGED", ArtistLanding.class);
            openArtworkDataDialog(artistLanding);
        }else {
            view.showLoginView();
        }
    }

    @Override
    public void isCorrectLogin(String user, String password) {
        interactor.isCorrectLogin(user,password);
    }

    @Override
    public void saveUser(UserArtist user) {
    }

    @Override
    public void successUserAuthorization(UserArtist userArtist) {
        // A user with no artist id, or with 0 or less, stops the flow here: no artist request and
        // no profile.
        if(userArtist.getArtist()!= null && userArtist.getArtist() > 0){
            interactor.getArtist(userArtist.getArtist());
        }
    }

    @Override
    public void successAuthorization(Authorization authorization) {
        SessionManager.getInstance().initSession(activity,authorization.getToken());
        //IN THIS CASE I WANT TO KNOW IF THIS USER HAS AN ARTIST ASSOCIATED
        interactor.getUser(authorization.getToken());
    }

    @Override
    public void failedAuthorization() {
        view.showErrorFailedAuthorization();
    }

    @Override
    public void failedArtist() {

    }

    @Override
    public void sucessArtist(ArtistLanding artist) {
        view.closeLoginView();
        // A push token is requested, but both callbacks are empty, so its result changes nothing
        // here.
        FirebaseCloud.getToken(new FirebaseCloud.FirebaseToken() {
            @Override
            public void setToken(String token) {
            }

            @Override
            public void errorGettingToken() {
            }
        });
        //SESSION ARTIST
        SessionManager.getInstance().saveArtistInSession(activity,artist);
        // The artist is saved in the session before the profile opens.
        openArtworkDataDialog(artist);
    }

    private void openArtworkDataDialog(ArtistLanding artist){
        // The artist goes to UserProfileArtworksActivity as a Serializable extra under the key
        // "artist".
        Intent userArtworkDialog = new Intent(activity, UserProfileArtworksActivity.class);
        Bundle sendArtist = new Bundle();
        sendArtist.putSerializable("artist", artist);
        userArtworkDialog.putExtras(sendArtist);
        activity.startActivity(userArtworkDialog);
        // Called right after startActivity, this replaces the default transition for that start
        // with the slideright and no_animation animations.
        activity.overridePendingTransition(R.anim.slideright,R.anim.no_animation);
    }

    @Override
    public void getArtistLanding(Integer artistId, Response.Listener listener, Response.ErrorListener errorListener) {
        // The listeners pass through unchanged, so the caller handles the Volley response and
        // error itself.
        interactor.getArtistLanding(artistId, listener, errorListener);
    }
}
