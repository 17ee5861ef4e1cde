/*
 * Fetches the contact phone number for the contact view. getPhoneNumber asks MetadataInteractor
 * for the value stored under the phone-contact metadata key, and the listener built in the
 * constructor passes whatever value it receives straight to the view's showContactView.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.contracts.ContactContract;
import art.colombia.artclub.contracts.MetadataContract;
import art.colombia.artclub.interactors.ListenerMetadata;
import art.colombia.artclub.interactors.MetadataInteractor;

public class ContactPresenter  implements ContactContract.Presenter {

    ContactContract.ViewArt view;
    MetadataContract.Model interactor;
    Activity activity;

    public ContactPresenter(ContactContract.ViewArt view,Activity activity) {
        this.view = view;
        this.activity  = activity;
        // The listener captures the constructor's view parameter, so every value reaches that
        // view.
        ListenerMetadata listener   =  new ListenerMetadata() {
            @Override
            public void giveValueTaken(String valueTaken) {
                view.showContactView(valueTaken);
            }
        };
        this.interactor = new MetadataInteractor(listener);
    }

    @Override
    public void getPhoneNumber() {
            this.interactor.
                  getValueFromKey(ConstantsCodes.METADATA_PHONE_CONTACT);
    }
}
