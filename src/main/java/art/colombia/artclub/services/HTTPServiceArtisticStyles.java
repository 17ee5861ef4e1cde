/*
 * Points the inherited GET at the artistic-style list, with no parameters.
 */
package art.colombia.artclub.services;

public class HTTPServiceArtisticStyles extends HTTPService{

    @Override
    public String getConnectURL() {
        return URL + "/artistic-style/";
    }
}
