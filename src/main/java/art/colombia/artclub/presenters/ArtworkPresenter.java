/*
 * Connects the new-artwork screen to ArtworkInteractor in both directions: save requests from the
 * view are forwarded unchanged, and the interactor's callbacks become view calls. A saved
 * artwork's id goes to successSaveArtwork, a failed save's status code goes to the error message,
 * and a saved resource shows the success message.
 */
package art.colombia.artclub.presenters;

import android.graphics.Bitmap;

import art.colombia.artclub.contracts.ArtworkContract;
import art.colombia.artclub.interactors.ArtworkInteractor;
import art.colombia.artclub.models.ArtworkLanding;

public class ArtworkPresenter implements ArtworkContract.Presenter {

    ArtworkContract.ViewArt view;

    ArtworkContract.Model interactor;

    /*
        the view shares ViewArt
    */
    public ArtworkPresenter(ArtworkContract.ViewArt viewArt) {
        this.view = viewArt;
        this.interactor = new ArtworkInteractor(this);
    }

    @Override
    public void saveArtwork(ArtworkLanding artworkLanding) {
        this.interactor.saveArtwork(artworkLanding);
    }

    @Override
    public void saveResourceToArtwork(Bitmap imageBitmap,
                                      int artwork_id,
                                      boolean isDefaultImage,
                                      String nameArtwork) {
        this.interactor.
                saveResourceToArtwork(imageBitmap,
                        artwork_id,
                        isDefaultImage,
                        nameArtwork);
    }

    @Override
    public void successSaveArtwork(Integer id) {
        this.view.successSaveArtwork(id);
    }

    @Override
    public void errorSaveArtwork(Integer statusCode) {
        this.view.showMessageErrorNewArtwork(statusCode);
    }

    @Override
    public void successSaveResource() {
        this.view.showSuccessNewArtwork();
    }
}
