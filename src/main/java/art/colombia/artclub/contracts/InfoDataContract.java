/*
 * Declares the roles for browsing an artist's artworks and liking them. The presenter starts loads
 * and like changes. It has separate success methods for adding and removing a like, and each
 * carries the artwork id.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.models.ArtworkInfoData;

import java.util.List;

public interface InfoDataContract {

    interface ViewArt {
        void showArtworkFromArtist(List<ArtworkInfoData> artworks);
        void goToSelectArtwork(Integer artworkSelected);
        void getArtworksFromArtist(Integer artistId, Integer artworkId, Boolean isAlreadyLogged);
    }

    interface Presenter {
        void getSelectedArtworkFromArtist(List<ArtworkInfoData> artworks, Integer artistId, Integer artworkSelected, Boolean registerLike);
        void showArtworkFromArtist(List<ArtworkInfoData> artworks, Integer artistId, Integer artworkSelected, Boolean registerLike);
        void getArtworksFromArtist(Integer artistId, Integer artworkId, Boolean isAlreadyLogged);
        void updateLanding(List<ArtworkInfoData> artworks);
        void addLikeToArtwork(Integer artworkId);
        void removeLikeToArtwork(Integer artworkId);
        void addLikeToArtworkSuccess(Integer artworkId);
        void removeLikeToArtworkSuccess(Integer artworkId);
    }

    interface Model {
        void getSelectedArtworkFromArtist(List<ArtworkInfoData> artworks, Integer artistId, Integer artworkSelected, Boolean registerLike);
        /**
         * Unlike the presenter version, the model load takes an offset, so artworks are fetched in
         * pages.
         */
        void getArtworksFromArtist(Integer artistId, Integer artworkId, Boolean isAlreadyLogged, int offset);
        /**
         * The model's like calls take a user id that the presenter signatures lack, so the
         * presenter has to supply it.
         */
        void addLikeToArtwork(Integer userId, Integer artworkId);
        void removeLikeToArtwork(Integer userId, Integer artworkId);
    }
}
