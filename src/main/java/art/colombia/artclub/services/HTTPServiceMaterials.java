/*
 * Points the inherited GET at the material list, with no parameters.
 */
package art.colombia.artclub.services;

public class HTTPServiceMaterials extends HTTPService {
    @Override
    public String getConnectURL() {
        return URL + "/material/";
    }
}
