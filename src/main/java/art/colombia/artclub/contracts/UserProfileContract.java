/*
 * Declares a view call to load an artist's information. The presenter and model roles are empty.
 */
package art.colombia.artclub.contracts;

public interface UserProfileContract {
    interface ViewArt {
        void getInformationArtist(Integer artistId);
    }

    interface Presenter {
    }

    interface Model {
    }
}
