/*
 * Declares the roles for the artwork landing feed of a country, with plain and search listings,
 * paging and likes. Each listing has a first and a next call. The view gets each batch with its
 * offset and can be cleaned or switched to empty and not-found states.
 */
package art.colombia.artclub.contracts;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.models.ArtworkLanding;

import java.util.List;

public interface LandingContract {

    interface ViewArt {
        void showNewArtworkList(List<ArtworkLanding> artworkLandings, int offset);

        RecyclerView getRecyclerView();

        void showNoArtworksInCountry();

        void showNotFoundView();

        void cleanLanding();
    }

    interface Presenter {
        void showNextArtworkList(List<ArtworkLanding> artworkLandings, int offset);

        void getFirstArtworkList(String country);

        void getFirstArtworkSearchList(String country);

        void getNextArtworkList(String country);

        void getNextArtworkSearchList(String country);

        void showNoArtworksInCountry();

        void cleanLanding();

        void addLikeToArtwork(Integer artworkId);

        void removeLikeToArtwork(Integer artworkId);

        void addLikeToArtworkSuccess(Integer artworkId);

        void removeLikeToArtworkSuccess(Integer artworkId);

        void updateLikesInLandingView();
    }

    interface Model {
        void getFirstArtworkList(String country);

        void getNextArtworkList(String country);

        /**
         * The model search calls take the search text separately, while the presenter versions
         * take only the country.
         */
        void getFirstArtworkSearchList(String search, String country);

        void getNextArtworkSearchList(String search, String country);

        /**
         * As with search, the model like methods need a user id that the presenter signatures
         * omit.
         */
        void addLikeToArtwork(Integer userId, Integer artworkId);

        void removeLikeToArtwork(Integer userId, Integer artworkId);
    }
}
