/*
 * Declares how a contact view is shown with a support link or hidden.
 */
package art.colombia.artclub.contracts;

public interface ContactContract {
    interface ViewArt {
        void showContactView(String linkSupport);
        void hideContactView();
    }

    interface Presenter {
        void getPhoneNumber();
    }
}
