/*
 * Fetches one metadata entry by key, appended to the path unencoded; a null key becomes "null".
 */
package art.colombia.artclub.services;

public class HTTPServiceMetadata extends HTTPService{

    String keyMetadata;

    public HTTPServiceMetadata(final String keyMetadata) {
        this.keyMetadata = keyMetadata;
    }

    @Override
    public String getConnectURL() {
        return URL + "/metadata/" + keyMetadata;
    }
}
