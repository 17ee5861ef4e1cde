/*
 * Builds a multipart/form-data body for Volley. A subclass, usually anonymous, overrides
 * getParams() for the text fields and getByteData() for the files. When Volley sends the request,
 * it calls getBodyContentType and getBody, and both use the same per-instance boundary. The whole
 * body is assembled in memory, with fields first, then files, then the closing boundary. The
 * answer is not parsed: parseNetworkResponse wraps the NetworkResponse, and deliverResponse passes
 * it, with status, headers and bytes, to the listener.
 */
package art.colombia.artclub.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request: getParams() as form fields, getByteData() as file parts. The
 * answer is handed over raw.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed when the request is created, so the header and the body use the same value. It must
     * not occur inside any part's content.
     */
    private final String boundary = "artclub-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The file bytes are held in memory together with the fields.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Volley's default getParams() gives null, so the null check is needed for requests
            // that have no fields.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // For example, the field "title" with the value "Sky" gives --B, then
                    // Content-Disposition: form-data; name="title", a blank line, Sky, with each
                    // line ending in CRLF.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, DataPart> file : files.entrySet()) {
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getFileName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    // The content is written raw, so getContent() must not be null.
                    body.write(file.getValue().getContent());
                    write(body, "\r\n");
                }
            }
            // The trailing "--" marks the end of the last part. Without it, the server cannot tell
            // where the body ends.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so an IOException is rethrown as one.
            throw new AuthFailureError(e.getMessage());
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // UTF-8, so non-ASCII field names and values are sent as such.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * No files by default. A subclass overrides this to add file parts.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Only the cache headers are parsed, and the response itself is handed on unchanged.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * An inner, non-static class, so a DataPart can only be created with an enclosing request
     * instance, for example inside the anonymous subclass's getByteData.
     */
    public class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
