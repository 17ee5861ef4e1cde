/*
 * Builds the paged landing-feed URL for this device, with optional search text and country filter.
 */
package art.colombia.artclub.services;

import android.net.Uri;

import art.colombia.artclub.api.PhoneUtilities;

public class HTTPServiceLandingArtwork extends HTTPService{

    int limit;
    int offset;
    String search;
    String countryCode;

    public HTTPServiceLandingArtwork(int limit, int offset, String search, String countryCode) {
        this.limit = limit;
        this.offset = offset;
        this.search = search;
        this.countryCode = countryCode;
    }

    @Override
    public String getConnectURL() {
        String phoneID = PhoneUtilities.getPhoneID();
        // A null or empty search or countryCode is left out. search goes through Uri.encode, so
        // "blue sky" becomes "&search=blue%20sky", while countryCode is appended as given.
        return  URL + "/artwork/landing/?limit="  + limit + "&offset=" + offset +
                "&user_external_id=" + phoneID + (search != null && search.length() > 0 ? "&search=" + Uri.encode(search): "") +
                (countryCode != null && countryCode.length() > 0 ? "&country=" + countryCode: "");
    }
}
