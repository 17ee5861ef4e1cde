/*
 * Declares the roles for finding artists near a latitude and longitude. The view role has no
 * methods.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.interactors.NearbyImagesFromArtistListener;
import art.colombia.artclub.models.ArtistNearbyLanding;

import java.util.List;

public interface NearbyArtistsContract {

    interface View {
    }

    interface Presenter {
        void getNearestArtistsFromHere(Double latitude, Double longitude);
        void showNearestArtistFromHere(List<ArtistNearbyLanding> artists);
    }

    interface Model {
        /**
         * Artworks for one nearby artist come back through the listener passed in rather than
         * through the presenter.
         */
        void getArtworksFromArtistNearby(Integer creatorId, Integer userId, NearbyImagesFromArtistListener listener);
        void getNearbyArtistsFromHere(String country, Double latitude, Double longitude);
    }
}
