/*
 * Base for the app's REST calls: each subclass supplies its endpoint through getConnectURL, and
 * executeService sends a GET there. Every plain GET shares one Volley queue, and the caller's
 * listeners receive the parsed JSONObject or the error. Subclasses that POST, or that need other
 * headers, override executeService. They build a JSONRequest or their own request type and keep
 * their own static queues.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.ArtClub;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class HTTPService {

    /**
     * Base address that every subclass puts before its path; it is static and not final, so
     * changing it moves all services at once.
     */
    public static String URL = "https://api.paintings-hub.example/";

    private static RequestQueue queue;

    public void executeService(Response.Listener okResponse,
                               Response.ErrorListener errorResponse){
        // The first call builds the queue that later calls share, from the current activity, so
        // one must be set before calling.
        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.GET, getConnectURL(), null, okResponse, errorResponse);
        queue.add(request);
    }

    public abstract String getConnectURL();


    /**
     * This is an inner class, not a static one, so it can only be created from an HTTPService
     * instance, as the overriding executeService methods do. It sends only a Content-Type header
     * and reports application/json as the body type.
     */
    class JSONRequest extends JsonObjectRequest {
        public JSONRequest(int method, String url, JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(method, url, jsonRequest, listener, errorListener);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json";
        }
    }
}
