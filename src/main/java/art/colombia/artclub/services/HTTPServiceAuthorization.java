/*
 * Exchanges a username and password for an auth token by POSTing them as JSON to the auth-token
 * endpoint. It uses its own static queue, built from the current activity on the first call. The
 * caller's listeners receive the server's JSON reply or the error.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.ArtClub;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import io.sentry.Sentry;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPServiceAuthorization extends HTTPService {

    String user;
    String password;

    public HTTPServiceAuthorization(final String user, final String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public String getConnectURL() {
        return URL + "/auth-token/";
    }

    /**
     * Queue to send the post to HTTP Request
     */
    private static RequestQueue queue;

    @Override
    public void executeService(Response.Listener okResponse,
                               Response.ErrorListener errorResponse){

        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        try {
            JSONObject jsonBody = new JSONObject();

            jsonBody.put("username", user);
            jsonBody.put("password", password);
            // JSONRequest adds the Content-Type header; the credentials travel only in the body,
            // never in the URL.
            JSONRequest request = new JSONRequest(Request.Method.POST,
                    getConnectURL(), jsonBody, okResponse, errorResponse);
            queue.add(request);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }

}
