/*
 * Declares the roles for paging through a country's most liked artworks. The view has next and
 * back buttons and a timer.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.models.ArtworkLanding;

import java.util.List;

/**
 * Most liked workart screen contract
 */
public interface MostLikedWorkartContract {

    interface ViewArt {
        void showMostLikedImages(Integer offset);
        void resetMostLikedImages();
        void runTimer();
        void stopTimer();
        void configureButtonNextMostLiked();
        void configureButtonBackMostLiked();
    }

    interface Presenter {
        void getInitMostLikedImages(String country);
        void sendInitToEnd();
        void getNextMostLikedImages();
        void getBackMostLikedImages();
        void setBackOffset();
        void showMostLikedImages(List<ArtworkLanding> resourceRandoms);
        int getOffset();
        void updateLikesInLandingView();
    }

    interface Model {
        /**
         * The model takes an offset and a limit, and the presenter exposes its current offset
         * through getOffset.
         */
        void getMostLikedImages(String country, int offset, int limit);
    }
}
