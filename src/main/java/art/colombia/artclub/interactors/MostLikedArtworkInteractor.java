/*
 * Fetches one page of the most-liked artworks for the given currCode and shows it through the
 * presenter. limit and offset are passed through unchanged, so the caller tracks paging. Errors
 * only print a blank line, and the presenter is not called.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.MostLikedWorkartContract;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.services.HTTPServiceMostLikedWorkartResource;

import java.util.List;

public class MostLikedArtworkInteractor implements MostLikedWorkartContract.Model {

    private MostLikedWorkartContract.Presenter presenter;

    public MostLikedArtworkInteractor(MostLikedWorkartContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMostLikedImages(String currCode, int limit, int offset) {
        HTTPServiceMostLikedWorkartResource httpServiceMostLikedWorkartResource = new HTTPServiceMostLikedWorkartResource(currCode, limit, offset);
        httpServiceMostLikedWorkartResource.executeService(
                response -> {
                    List<ArtworkLanding> artworkLandingList = JsonUtilities.getArtworkLanding(response);
                    // The parsed list goes to the presenter even if it is empty or null, with no
                    // check here.
                    presenter.showMostLikedImages(artworkLandingList);
                },
                error -> {
                    System.out.println("");
                }
        );
    }
}
