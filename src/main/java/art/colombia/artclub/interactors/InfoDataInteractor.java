/*
 * Loads the artworks for an artist's info screen and handles likes on them. getArtworksFromArtist
 * fetches the artist's works, filters them by the managed flag and moves the selected one to the
 * front. getSelectedArtworkFromArtist fetches only the selected work and puts it at the front of a
 * list the caller supplies. Like and unlike return the item position on success, and no error path
 * reaches the presenter.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.ArtworkUtilities;
import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.InfoDataContract;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.services.HTTPServiceArtworkListFromArtist;
import art.colombia.artclub.services.HTTPServiceArtworkSelectedFromArtist;
import art.colombia.artclub.services.HTTPServiceLandingArtworkLike;

import io.sentry.Sentry;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class InfoDataInteractor implements InfoDataContract.Model {

    private InfoDataContract.Presenter infoDataPresenter;

    public InfoDataInteractor(InfoDataContract.Presenter infoDataPresenter) {
        this.infoDataPresenter = infoDataPresenter;
    }

    @Override
    public void getArtworksFromArtist(Integer artistId, Integer selectedArtworkId, Boolean isManaged, int index) {
        HTTPServiceArtworkListFromArtist httpServiceArtworkListFromArtist = new HTTPServiceArtworkListFromArtist(artistId, index);
        httpServiceArtworkListFromArtist.executeService(
                response -> {
                    List<ArtworkInfoData> artworkList = JsonUtilities.getArtworksFromArtistInfoData(response);
                    // Order matters: the selected-artwork move is applied to the already filtered
                    // list. The presenter then receives that final list with the same ids and
                    // flag.
                    artworkList = ArtworkUtilities.getValidArtworks(artworkList, isManaged);
                    artworkList = ArtworkUtilities.putSelectArtworkAtFirstInArtworkList(selectedArtworkId, artworkList);
                    infoDataPresenter.showArtworkFromArtist(artworkList, artistId, selectedArtworkId, isManaged);
                },
                error -> {
                    System.out.println("");
                }
        );
    }

    @Override
    public void getSelectedArtworkFromArtist(List<ArtworkInfoData> artworkList, Integer artistId, Integer selectedArtworkId, Boolean isManaged) {
        HTTPServiceArtworkSelectedFromArtist httpServiceArtworkSelectedFromArtist = new HTTPServiceArtworkSelectedFromArtist(selectedArtworkId);
        httpServiceArtworkSelectedFromArtist.executeService(
                response -> {
                    ArtworkInfoData artworkInfoData = JsonUtilities.getArtworkFromArtistInfoData(response);
                    // If parsing yields no artwork, nothing is inserted and the presenter is not
                    // called.
                    if (artworkInfoData != null) {
                        // The caller's list is changed in place, with the fetched work inserted at
                        // index 0. For example, [A, B] becomes [S, A, B], and that same list
                        // object goes to the presenter.
                        artworkList.add(0, artworkInfoData);
                        infoDataPresenter.showArtworkFromArtist(artworkList, artistId, selectedArtworkId, isManaged);
                    }
                },
                error -> {
                    System.out.println("");
                }
        );
    }

    /***
     * Likes a una obra de arte
     *
     * @param artworkId
     * @param position
     */
    @Override
    public void addLikeToArtwork(Integer artworkId, final Integer position) {
        // The position is not sent to the server. It is only handed back to
        // addLikeToArtworkSuccess when the request succeeds.
        new HTTPServiceLandingArtworkLike(artworkId, true).putLikeToArtwork(
                response -> infoDataPresenter.addLikeToArtworkSuccess(position),
                error -> {
                    // Errors without a network response, such as a failed connection, skip this
                    // block. A failure to decode the body as UTF-8 is sent to Sentry.
                    if (error != null && error.networkResponse != null) {
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                        try {
                            String body = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Sentry.captureException(e.fillInStackTrace());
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
        // Same flow as addLikeToArtwork, except the like service is built with false and
        // removeLikeToArtworkSuccess receives the position.
        new HTTPServiceLandingArtworkLike(artworkId, false).removeLikeToArtwork(
                response -> infoDataPresenter.removeLikeToArtworkSuccess(position),
                error -> {
                    if (error != null && error.networkResponse != null) {
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                        try {
                            String body = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Sentry.captureException(e.fillInStackTrace());
                        }
                    }
                });
    }


}
