/*
 * Fetches one page of an artist's artworks for this device: ConstantsCodes.ARTWORKS_COUNT_LIMIT
 * sets the page size and offset sets where the page starts.
 */
package art.colombia.artclub.services;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.api.PhoneUtilities;

public class HTTPServiceArtworkListFromArtist extends HTTPService {

    Integer idArtist;
    int offset;

    public HTTPServiceArtworkListFromArtist(final Integer idArtist, int offset) {
        this.idArtist = idArtist;
        this.offset = offset;
    }

    public String getConnectURL() {
        // Read on each call, so the URL carries the current device ID; neither value is
        // URL-encoded.
        String phoneID = PhoneUtilities.getPhoneID();
        return URL + "/artwork/?artist=" + idArtist + "&user_external_id=" + phoneID +
                "&limit=" + ConstantsCodes.ARTWORKS_COUNT_LIMIT + "&offset=" + offset;
    }


}
