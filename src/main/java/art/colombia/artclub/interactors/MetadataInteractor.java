/*
 * Fetches a single metadata value by key and passes it to the listener given at construction, not
 * to a presenter. On a request error only a blank line is printed and the listener is not called,
 * so anyone waiting on giveValueTaken receives nothing.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.MetadataContract;
import art.colombia.artclub.services.HTTPServiceMetadata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class MetadataInteractor implements MetadataContract.Model {

    ListenerMetadata listener;

    public MetadataInteractor(ListenerMetadata listener) {
        this.listener = listener;
    }

    @Override
    public void getValueFromKey(String key) {
        HTTPServiceMetadata httpServiceMetadata = new HTTPServiceMetadata(key);
        httpServiceMetadata.executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Whatever getMetadataValue returns is forwarded as is, with no check
                        // here.
                        String metadata = JsonUtilities.getMetadataValue(response);
                        listener.giveValueTaken(metadata);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("");
                    }
                }
        );
    }

}
