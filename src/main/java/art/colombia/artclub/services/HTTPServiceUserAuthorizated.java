/*
 * Fetches the signed-in user's profile with a GET that carries the token in an Authorization
 * header. It uses a StringRequest, so the caller's listener gets the raw response text and must
 * parse it. The request goes through a static queue private to this class.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.ArtClub;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class HTTPServiceUserAuthorizated extends HTTPService {

    String token;

    public HTTPServiceUserAuthorizated(final String token) {
        this.token = token;
    }

    @Override
    public String getConnectURL() {
        return URL + "/api/users/me/";
    }

    private static RequestQueue queue;

    @Override
    public void executeService(Response.Listener okResponse,
                               Response.ErrorListener errorResponse){

        StringRequest request =
                new StringRequest(Request.Method.GET, getConnectURL(), okResponse, errorResponse) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        // The header value is "token " plus the token, as in "token abc123"; a
                        // null token is sent as "token null".
                        headers.put("Authorization", "token " + token);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json";
                    }
                };
        // The queue is built once, after the first request, from the current activity, which
        // must exist.
        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        queue.add(request);
    }

}
