/*
 * Fetches artists from the server and passes the ones that JsonUtilities.getArtistsNearby picks
 * for a given position to the presenter; it also fetches one artist's artworks for a listener
 * supplied by the caller. Both methods start an asynchronous Volley request through a service
 * object and return at once. Results arrive later in onResponse, which parses the JSON with
 * JsonUtilities. Nearby-artist results go to the presenter given to the constructor, which is the
 * only state the class keeps. Artwork results go to the listener passed with each call.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.NearbyArtistsContract;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.services.HTTPServiceArtists;
import art.colombia.artclub.services.HTTPServiceArtworkListFromArtist;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONObject;

public class NearbyArtistsInteractor implements NearbyArtistsContract.Model {


    /**
     * Receiver of the nearby-artist list; set once in the constructor and never replaced.
     */
    private NearbyArtistsContract.Presenter nearbyPresenter;

    public NearbyArtistsInteractor(NearbyArtistsContract.Presenter nearbyPresenter) {

        this.nearbyPresenter = nearbyPresenter;

    }


    @Override
    public void getNearbyArtistsFromHere(String token, Double latitude, Double longitude) {

        // The token is sent with the fixed arguments 50 and 0. The call returns before any data
        // exists, and the list reaches the presenter only from onResponse.
        new HTTPServiceArtists(token, 50, 0).executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Latitude and longitude are captured from the method parameters, so the
                        // coordinates used are those given when the request started, not any later
                        // position.
                        List<ArtistNearbyLanding> artistsNearby = JsonUtilities.getArtistsNearby(JsonUtilities.getArtists(response), latitude, longitude);

                        nearbyPresenter.showNearestArtistFromHere(artistsNearby);


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {

                        //TODO: Mostrar error.
                    }
                }
        );


    }

    @Override
    public void getArtworksFromArtistNearby(Integer artistId, Integer position, final NearbyImagesFromArtistListener listener) {


        // The second argument is fixed at 0. Results go to the per-call listener rather than the
        // presenter, so each concurrent request reports back to its own caller.
        new HTTPServiceArtworkListFromArtist(artistId, 0).executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        List<ArtworkInfoData> artworks = JsonUtilities.getArtworksFromArtistInfoData(response);

                        listener.nearbyImageFinish(artworks);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {

                    }
                }
        );
    }


}
