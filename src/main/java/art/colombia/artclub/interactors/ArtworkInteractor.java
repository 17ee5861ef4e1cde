/*
 * Saves artworks to the server and reports the outcome to the presenter. saveArtwork posts the
 * artwork and passes back the new id read from the response. saveResourceToArtwork uploads a
 * downsized image against an artwork id such as that one. Both report failures through
 * errorSaveArtwork with the HTTP status, or 0 when no response arrived.
 */
package art.colombia.artclub.interactors;

import android.graphics.Bitmap;

import art.colombia.artclub.api.ConstantsValue;
import art.colombia.artclub.api.ImageAPI;
import art.colombia.artclub.contracts.ArtworkContract;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.services.HTTPServiceArtworkSave;
import art.colombia.artclub.services.HTTPServiceResourceToArtwork;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.sentry.Sentry;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtworkInteractor implements ArtworkContract.Model {

    ArtworkContract.Presenter presenter;

    public ArtworkInteractor(ArtworkContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveArtwork(ArtworkLanding artworkLanding) {
        new HTTPServiceArtworkSave(artworkLanding).executeService(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without an "id" key throws JSONException. That exception is sent
                    // to Sentry and reported as ERROR_CODE_SAVING_ARTWORK instead of a success.
                    Integer id = (Integer) response.get("id");
                    presenter.successSaveArtwork(id);
                } catch (JSONException e) {
                    Sentry.captureException(e.fillInStackTrace());
                    presenter.errorSaveArtwork(ConstantsValue.ERROR_CODE_SAVING_ARTWORK);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No network response (e.g. no connection or timeout) is reported as 0
                int statusCodeError = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                presenter.errorSaveArtwork(statusCodeError);
            }
        });
    }

    @Override
    public void saveResourceToArtwork(Bitmap bitmap, int idArtwork, boolean isMain, String extension) {
        // The bitmap goes through ImageAPI.getResizedBitmap with 600 before the upload, and only
        // that result is sent.
        Bitmap bitmapFinal = ImageAPI.getResizedBitmap(bitmap, 600);
        new HTTPServiceResourceToArtwork(bitmapFinal, idArtwork, isMain, extension).executeService(new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                presenter.successSaveResource();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No network response (e.g. no connection or timeout) is reported as 0
                int statusCodeError = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                // Upload failures reuse errorSaveArtwork, so by the callback alone the presenter
                // cannot tell them apart from a failed artwork save.
                presenter.errorSaveArtwork(statusCodeError);
            }
        });
    }
}
