/*
 * Pages landing artworks from the server, either as a plain list by country or as a search, and
 * sends likes and unlikes. Both paging paths share one offset, a duplicate-request marker and an
 * end flag. A getFirst method resets them and fetches from offset 0, and each getNext call fetches
 * limit items from the current offset. A non-empty page is shown and moves the offset on, while an
 * empty page sets the end flag until the next reset.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.LandingContract;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.services.HTTPServiceLandingArtwork;
import art.colombia.artclub.services.HTTPServiceLandingArtworkLike;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public class LandingInteractor implements LandingContract.Model {

    private LandingContract.Presenter landingSearchingPresenter;
    /**
     * This is the page size, which updateOffset adds after each shown page, so offsets run 0, 20,
     * 40. Offset starts at 0 and only grows by this value, so it stays a multiple of it.
     */
    int limit = 20;
    /**
     * Offset marks the start of the next page to request. It advances only when a page is shown,
     * so a failed or empty request leaves it in place.
     */
    int offset = 0;
    /**
     * Holds the offset of the latest list request, so a repeat call for the same offset is
     * refused; -1 means none. The search path only resets it and never checks it.
     */
    int lastOffsetToAvoidDuplicateCallService = -1;
    /**
     * Set when a response brings no artworks. While it is true no page is shown and offset does
     * not advance, until a getFirst call clears it.
     */
    boolean shouldUpdateView = false;

    public LandingInteractor(LandingContract.Presenter landingSearchingPresenter) {
        this.landingSearchingPresenter = landingSearchingPresenter;
    }

    @Override
    public void getNextArtworkSearchList(String search, String country) {
        // Search has no duplicate guard, so each call sends a request for the current offset, even
        // after the end flag is set.
        HTTPServiceLandingArtwork httpServiceLandingArtwork = new HTTPServiceLandingArtwork(limit, offset, search, country);
        httpServiceLandingArtwork.executeService(
                response -> {
                    List<ArtworkLanding> artworkLanding = JsonUtilities.getArtworkLanding(response);
                    if (artworkLanding != null && artworkLanding.size() > 0 && !shouldUpdateView) {
                        // The offset passed is the one in effect when the response arrives, read
                        // before updateOffset moves it. For example, the first page shows at 0 and
                        // leaves offset at 20.
                        landingSearchingPresenter.showNextArtworkList(artworkLanding, offset);
                        updateOffset();
                    } else {
                        // An empty first page is still passed on, so the presenter receives an
                        // empty result at offset 0. An empty later page shows nothing and only
                        // sets the flag.
                        if ( offset == 0 && artworkLanding != null && artworkLanding.size() == 0) {
                            landingSearchingPresenter.showNextArtworkList(artworkLanding, offset);
                        }
                        shouldUpdateView = true;
                    }
                },
                error -> {
                    System.out.println("");
                }
        );
    }

    @Override
    public void getFirstArtworkSearchList(String search, String country) {
        // Reset default values
        offset = 0;
        lastOffsetToAvoidDuplicateCallService = -1;
        shouldUpdateView = false;
        getNextArtworkSearchList(search, country);
    }

    @Override
    public void getNextArtworkList(final String country) {
        // Avoid duplicate get request
        if (lastOffsetToAvoidDuplicateCallService == offset) {
            // For example, once the page at 0 is shown, offset is 20 and the next call passes and
            // marks 20. A second call before that request answers returns here, as does any call
            // after an empty page at 20.
            return;
        }
        // Recorded before sending, so a second call for the same offset is refused even while the
        // first is pending. A failed request clears it, so that offset can be asked for again.
        lastOffsetToAvoidDuplicateCallService = offset;

        // The list path always sends an empty search string, so only the country narrows it.
        HTTPServiceLandingArtwork httpServiceLandingArtwork = new HTTPServiceLandingArtwork(limit, offset, "", country);
        httpServiceLandingArtwork.executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<ArtworkLanding> artworkLanding = JsonUtilities.getArtworkLanding(response);
                        if (artworkLanding != null && artworkLanding.size() > 0 && !shouldUpdateView) {
                            landingSearchingPresenter.showNextArtworkList(artworkLanding, offset);
                            updateOffset();
                        } else {
                            shouldUpdateView = true;
                            // The no-artworks notice is only for a non-empty country whose first
                            // page comes back empty. An empty later page just ends paging
                            // silently.
                            if (country.length() > 0 && offset == 0) {
                                landingSearchingPresenter.showNoArtworksInCountry();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("");
                        lastOffsetToAvoidDuplicateCallService = -1;
                    }
                }
        );
    }

    @Override
    public void getFirstArtworkList(String country) {
        // Reset default values
        offset = 0;
        lastOffsetToAvoidDuplicateCallService = -1;
        shouldUpdateView = false;
        getNextArtworkList(country);
    }

    /***
     * Likes a una obra de arte
     *
     * @param artworkId
     * @param position
     */
    @Override
    public void addLikeToArtwork(Integer artworkId, final Integer position) {
        // On success the caller's position is returned to the presenter. On an error that carries
        // a response, the body is decoded as UTF-8 and printed, and the presenter is not told.
        new HTTPServiceLandingArtworkLike(artworkId, true).putLikeToArtwork(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        landingSearchingPresenter.addLikeToArtworkSuccess(position);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            try {
                                String body = new String(error.networkResponse.data, "UTF-8");
                                System.out.println(body);
                            } catch (UnsupportedEncodingException e) {
                            }
                        }
                    }
                });
    }

    /***
     * Remueve el like positivo a una obra especificada
     *
     * @param artworkId
     * @param position
     */
    @Override
    public void removeLikeToArtwork(Integer artworkId, final Integer position) {
        new HTTPServiceLandingArtworkLike(artworkId, false).removeLikeToArtwork(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        landingSearchingPresenter.removeLikeToArtworkSuccess(position);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null && error.networkResponse != null) {
                            String statusCode = String.valueOf(error.networkResponse.statusCode);
                            try {
                                String body = new String(error.networkResponse.data, "UTF-8");
                                System.out.println(body);
                            } catch (UnsupportedEncodingException e) {
                            }
                        }
                    }
                });
    }

    void updateOffset() {
        offset += limit;
    }

}
