/*
 * Creates an artwork by POSTing its fields as JSON to the artwork list endpoint. It uses
 * JSONRequest so that a Content-Type header is sent, and goes through a queue private to this
 * class that is built on first use. The listener receives the server's JSON reply.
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

public class HTTPServiceArtworkResource extends HTTPService {

    ArtworkLanding artwork;

    public HTTPServiceArtworkResource(final ArtworkLanding artwork) {
        this.artwork = artwork;
    }

    @Override
    public String getConnectURL() {
        return URL + "/artwork/";
    }
    /**
     * Separate from the base class queue and from the other services' queues.
     */
    private static RequestQueue queue;


    @Override
    public void executeService(Response.Listener okResponse,
                               Response.ErrorListener errorResponse){
        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        // If any put throws JSONException, the error goes to Sentry, nothing is queued and neither
        // listener is called.
        try {
            JSONObject jsonBody = new JSONObject();

            jsonBody.put("name", artwork.getName());
            jsonBody.put("description", artwork.getDescription());
            jsonBody.put("price", artwork.getPrice());
            jsonBody.put("measurement_x", artwork.getMeasurement_x());
            jsonBody.put("measurement_y", artwork.getMeasurement_y());
            // getArtist() must not be null, or a NullPointerException escapes the try block, which
            // only catches JSONException.
            jsonBody.put("artist", artwork.getArtist().getId());
            jsonBody.put("in_stock", artwork.getIn_stock());
            jsonBody.put("tags", artwork.getTags());
            jsonBody.put("active", artwork.getActive());
            jsonBody.put("year", artwork.getYear());

            // The technique is sent as a fixed object with id "1" and name "oil_on_fabric",
            // whatever the artwork holds; languages is the string "{}", not a nested object.
            JSONObject jsonTechnique = new JSONObject();
            jsonTechnique.put("id","1");
            jsonTechnique.put("name", "oil_on_fabric");
            jsonTechnique.put("languages", "{}");

            jsonBody.put("technique_data", jsonTechnique);

            JsonObjectRequest request = new JSONRequest(Request.Method.POST,
                    getConnectURL(), jsonBody, okResponse, errorResponse);
            queue.add(request);

        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }

}
