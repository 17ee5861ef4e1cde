/*
 * Declares the roles for checking the application version and showing or hiding a new-version
 * notice.
 */
package art.colombia.artclub.contracts;

public interface NewVersionContract {
    interface ViewArt {
        void showNewVersionApplication();
        void hideNewVersionApplication();
    }

    interface Presenter {
        void getCurrentVersionApplication();
        void showNewVersionApplicationLabel();
    }
}
