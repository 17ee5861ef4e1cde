/*
 * Checks whether a newer app version is published. getCurrentVersionApplication asks the metadata
 * interactor for the current-version key, and the listener built in the constructor compares the
 * returned value with the installed version, asking the view to show the new-version label when
 * the installed one is lower.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.api.ApplicationAPI;
import art.colombia.artclub.contracts.MetadataContract;
import art.colombia.artclub.contracts.NewVersionContract;
import art.colombia.artclub.interactors.ListenerMetadata;
import art.colombia.artclub.interactors.MetadataInteractor;

import io.sentry.Sentry;

public class NewVersionPresenter implements NewVersionContract.Presenter{

    NewVersionContract.ViewArt view;
    MetadataContract.Model interactor;
    Activity activity;

    public NewVersionPresenter(NewVersionContract.ViewArt view, Activity activity){
        this.view = view;
        this.activity = activity;
        ListenerMetadata listenerMetadata = new ListenerMetadata() {
            @Override
            public void giveValueTaken(String value) {
                try {
                    // Example: a stored "42" against installed version 41 shows the label; 42 or
                    // higher installed shows nothing.
                    int valueCloud = Integer.valueOf(value);
                    int currentVersion = ApplicationAPI.currentVersionApplication();
                    if(currentVersion < valueCloud ){
                        NewVersionPresenter.this.showNewVersionApplicationLabel();
                    }
                }catch (NumberFormatException e){
                    // A value that is not a whole number, such as "abc" or null, is reported to
                    // Sentry and no label is shown.
                    Sentry.captureException(e.fillInStackTrace());
                }
            }
        };
        this.interactor = new MetadataInteractor(listenerMetadata);
    }

    @Override
    public void getCurrentVersionApplication() {
        interactor.getValueFromKey(ConstantsCodes.METADATA_CURRENT_VERSION);
    }

    @Override
    public void showNewVersionApplicationLabel() {
        view.showNewVersionApplication();
    }

}
