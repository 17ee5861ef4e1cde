/*
 * Uploads an image for an artwork as a multipart POST. The bitmap becomes PNG bytes in the "image"
 * part, and the featured flag and artwork id go as form fields. The request wraps the caller's
 * listeners in its own, so they receive the raw NetworkResponse, not parsed JSON. A static queue
 * keeps these uploads apart from the other services.
 */
package art.colombia.artclub.services;

import android.graphics.Bitmap;

import art.colombia.artclub.ArtClub;
import art.colombia.artclub.api.VolleyMultipartRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class HTTPServiceResourceToArtwork extends HTTPService {

    final Bitmap imageBitmap;
    String nameArtwork;
    int idArtwork;
    Boolean isFeatured;
    String resource;

    public HTTPServiceResourceToArtwork(final Bitmap imageBitmap, final int idArtwork,
                                        final Boolean isFeatured, final String nameArtwork) {
        this.imageBitmap = imageBitmap;
        this.nameArtwork = nameArtwork;
        this.idArtwork = idArtwork;
        this.isFeatured = isFeatured;
    }

    @Override
    public String getConnectURL() {
        return URL + "/resource/";
    }

    /**
     * This field is static, so the queue from the first call is shared by all instances.
     */
    private static RequestQueue queue;

    @Override
    public void executeService(Response.Listener okResponse,
                               Response.ErrorListener errorResponse){
            //Se realiza el post
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, getConnectURL(),
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            okResponse.onResponse(response);
                        }
                    }, new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    errorResponse.onErrorResponse(error);
                }
            }){

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> paramsMedia = new HashMap<>();
                    long imagename = System.currentTimeMillis();
                    paramsMedia.put("image", new DataPart(nameArtwork+"_"+imagename+".png",
                            getFileDataFromDrawable(imageBitmap)));
                    return paramsMedia;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> paramsData = new HashMap<>();
                    // isFeatured is unboxed here, so it must not be null. Both values go as
                    // strings, such as "true" and "15".
                    paramsData.put("featured", isFeatured ? "true" : "false");
                    paramsData.put("artwork", "" + idArtwork);
                    return paramsData;
                }
            };
            // The queue is created once, after the first request is built, from the current
            // activity.
            if (queue == null) queue = Volley.newRequestQueue(ArtClub.getInstance().getCurrentActivity().getApplicationContext());
            queue.add(multipartRequest);
    }


    /**
     * Compresses to PNG in memory. PNG is lossless, so Android ignores the quality value of 80;
     * the bitmap must be non-null.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
