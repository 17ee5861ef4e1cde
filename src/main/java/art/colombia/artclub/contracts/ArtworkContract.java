/*
 * Declares the view, presenter and model roles for saving an artwork and its images. The presenter
 * starts the saves and takes their outcome through successSaveArtwork, successSaveResource and
 * errorSaveArtwork. The view has matching methods for the new artwork id and the error type.
 */
package art.colombia.artclub.contracts;

import android.graphics.Bitmap;

import art.colombia.artclub.models.ArtworkLanding;

public interface ArtworkContract {

    interface ViewArt {
        void successSaveArtwork(Integer artworkId);
        void showSuccessNewArtwork();
        void showMessageErrorNewArtwork(Integer typeError);
    }

    interface Presenter {
        void saveArtwork(ArtworkLanding artworkLanding);
        void saveResourceToArtwork(Bitmap bitmap, int artworkId, boolean isMainResource, String title);
        void successSaveArtwork(Integer artworkId);
        void successSaveResource();
        void errorSaveArtwork(Integer typeError);
    }

    interface Model {
        void saveArtwork(ArtworkLanding artworkLanding);
        void saveResourceToArtwork(Bitmap bitmap, int artworkId, boolean isMainResource, String title);
    }
}
