/*
 * Fetches a single artwork by id: for id 12 the path is "/artwork/12", with no trailing slash,
 * unlike the list endpoints.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.api.PhoneUtilities;

public class HTTPServiceArtworkSelectedFromArtist  extends HTTPService{

    Integer idSelected;

    public HTTPServiceArtworkSelectedFromArtist(final Integer idSelected) {
        this.idSelected = idSelected;
    }

    @Override
    public String getConnectURL() {
        PhoneUtilities.getPhoneID();
        return  URL + "/artwork/" + idSelected;
    }
}
