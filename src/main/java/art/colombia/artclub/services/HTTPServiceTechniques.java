/*
 * Points the inherited GET at the technique list endpoint, with no parameters.
 */
package art.colombia.artclub.services;

public class HTTPServiceTechniques extends HTTPService {
    public HTTPServiceTechniques() {
    }

    @Override
    public String getConnectURL() {
        return URL + "/technique/";
    }
}
