/*
 * Points the inherited GET at the random resource endpoint, with no parameters.
 */
package art.colombia.artclub.services;

public class HTTPServiceRandomArtworkResource  extends HTTPService{

    @Override
    public String getConnectURL() {
        return URL + "/resource/random/";
    }
}
