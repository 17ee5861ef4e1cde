/*
 * Sends an artwork's full set of fields as a JSON POST to the artwork list endpoint. It goes
 * through a queue private to this class, built from the current activity on first use. Optional
 * references are written only when set, and the artistic style has its own rule for an empty
 * value. The caller's listeners receive the JSON reply or the Volley error.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.ArtClub;
import art.colombia.artclub.models.ArtworkLanding;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import io.sentry.Sentry;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPServiceArtworkSave extends HTTPService {

    final ArtworkLanding artwork;

    public HTTPServiceArtworkSave(final ArtworkLanding artwork) {
        this.artwork = artwork;
    }

    @Override
    public String getConnectURL() {
        return URL + "/artwork/";
    }

    private static RequestQueue queue;
    @Override
    public void executeService(Response.Listener okResponse,
                               Response.ErrorListener errorResponse){
        //Se realiza el post
        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        try {
            JSONObject jsonBody = new JSONObject();

            jsonBody.put("name", artwork.getName());
            jsonBody.put("description", artwork.getDescription());
            jsonBody.put("price", artwork.getPrice());
            jsonBody.put("measurement_x", artwork.getMeasurement_x());
            jsonBody.put("measurement_y", artwork.getMeasurement_y());
            // getArtist() must not be null; a NullPointerException is not caught here.
            jsonBody.put("artist", artwork.getArtist().getId());
            jsonBody.put("in_stock", artwork.getIn_stock());
            // Takes getFilterTags, not getTags.
            jsonBody.put("tags", artwork.getFilterTags());
            jsonBody.put("active", artwork.getActive());
            jsonBody.put("published", artwork.getPublished());
            jsonBody.put("year", artwork.getYear());
            // A null style and a style with id -1 both send an empty string, so the key is present
            // either way.
            if(artwork.getArtistic_style() != null && artwork.getArtistic_style().getId() != -1){
                jsonBody.put("artistic_style", artwork.getArtistic_style().getId());
            }else{
                jsonBody.put("artistic_style", "");
            }
            // Unlike artistic_style, a null technique, material or currency leaves its key out of
            // the body entirely.
            if(artwork.getTechnique() != null){
                jsonBody.put("technique", artwork.getTechnique().getId());
            }
            if(artwork.getMaterial() != null){
                jsonBody.put("material", artwork.getMaterial().getId());
            }
            if(artwork.getCurrency() != null){
                jsonBody.put("currency", artwork.getCurrency().getId());
            }

            JsonObjectRequest request = new JSONRequest(Request.Method.POST,
                    getConnectURL(), jsonBody, okResponse, errorResponse);
            queue.add(request);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }

}
