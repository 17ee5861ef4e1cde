/*
 * Declares the roles for random images. Both presenter and view have a showRandomImages step that
 * carries the loaded list.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.models.ResourceRandom;

import java.util.List;

public interface DailyArtContract {

    interface ViewArt {
        void showRandomImages(List<ResourceRandom> resourceRandoms);
    }

    interface Presenter {
        void getRandomImages();
        void showRandomImages(List<ResourceRandom> resourceRandoms);
    }

    interface Model {
        void getRandomImages();
    }
}
