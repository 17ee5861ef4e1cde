/*
 * Records or removes a like on one artwork for this device by POSTing a JSON body through a static
 * queue private to this class. The endpoint comes from shouldAddALike, not from which method is
 * called. So putLikeToArtwork needs the flag true and removeLikeToArtwork needs it false. Both
 * methods catch JSON and encoding errors, report them to Sentry and then send nothing.
 * executeService is inherited unchanged and would send a GET instead.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.ArtClub;
import art.colombia.artclub.api.PhoneUtilities;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import io.sentry.Sentry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service to send the like order to the backend
 */
public class HTTPServiceLandingArtworkLike extends HTTPService{

    Integer artworkId;
    /**
     * Unboxed in getConnectURL, so a null here throws a NullPointerException there.
     */
    Boolean shouldAddALike;

    public HTTPServiceLandingArtworkLike(final Integer artworkId, final Boolean shouldAddALike) {
        this.artworkId = artworkId;
        this.shouldAddALike = shouldAddALike;
    }


    /**
     * Queue to send the post to HTTP Request
     */
    private static RequestQueue queue;

    public void putLikeToArtwork(Response.Listener okResponse,
                             Response.ErrorListener errorResponse){
        //Se realiza el post
        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        try {
            JSONObject jsonBody = new JSONObject();

            // Both values are URL-encoded and then stored in the JSON body as strings; an integer
            // id such as 42 stays "42".
            jsonBody.put("user_external_id", URLEncoder.encode(PhoneUtilities.getPhoneID(),"UTF-8"));
            jsonBody.put("artwork", URLEncoder.encode(String.valueOf(artworkId.intValue()), "UTF-8"));
            // Only the add path names an activity type; the remove body carries just the device
            // and the artwork.
            jsonBody.put("activity_type", "like");

            JSONRequest request = new JSONRequest(Request.Method.POST,
                    getConnectURL(), jsonBody, okResponse, errorResponse);
            queue.add(request);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (UnsupportedEncodingException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }


    public void removeLikeToArtwork(Response.Listener okResponse,
                                 Response.ErrorListener errorResponse){
        //Se realiza el post
        if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
        try {
            JSONObject jsonBody = new JSONObject();

            jsonBody.put("user_external_id", URLEncoder.encode(PhoneUtilities.getPhoneID(),"UTF-8"));
            jsonBody.put("artwork", URLEncoder.encode(String.valueOf(artworkId.intValue()), "UTF-8"));

            JSONRequest request = new JSONRequest(Request.Method.POST,
                    getConnectURL(), jsonBody, okResponse, errorResponse);
            queue.add(request);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (UnsupportedEncodingException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
    }

    @Override
    public String getConnectURL() {
        // false selects the unlike path; true selects the activity endpoint that takes the like
        // body.
        if(!shouldAddALike){
            return URL + "/artwork-activity/unlike/";
        }else{
            return URL + "/artwork-activity/";
        }
    }
}
