/*
 * Loads four metadata lists for an artwork screen: techniques, artistic styles, materials and
 * currencies. Each get call is passed to an InitializeInteractor built with a reference to this
 * presenter, and each save method hands the received ListMetadata straight to the
 * ArtworkLandingView.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;

import art.colombia.artclub.contracts.InitializeContract;
import art.colombia.artclub.interactors.InitializeInteractor;
import art.colombia.artclub.models.list.ListMetadata;
import art.colombia.artclub.user_interface.ArtworkLandingView;

public class TechniquesPresenter implements InitializeContract.Presenter{

    InitializeContract.Model interactor;
    Activity activity;
    ArtworkLandingView view;

    public TechniquesPresenter(ArtworkLandingView view, Activity activity){
        this.activity = activity;
        // The interactor receives this presenter, the object whose save methods forward lists to
        // the view.
        interactor = new InitializeInteractor(this);
        this.view = view;
    }

    @Override
    public void getAllTechniques() {
        // Nothing here orders the four get calls; each one only starts its own request.
        interactor.getAllTechniques();
    }

    @Override
    public void getAllArtisticStyles() {
        interactor.getAllArtisticStyles();
    }

    @Override
    public void getAllMaterials() {
        interactor.getAllMaterials();
    }

    @Override
    public void getAllCurrencies() {
        interactor.getAllCurrencies();
    }

    @Override
    public void saveTechniques(ListMetadata techniquesInServer) {
        //Saving techniques in the view
        view.saveTechniques(techniquesInServer);
    }

    @Override
    public void saveArtisticStyles(ListMetadata artisticStyles) {
        //Saving styles in the view
        view.saveArtisticStyles(artisticStyles);
    }

    @Override
    public void saveMaterials(ListMetadata materials) {
        //Saving materials in the view
        view.saveMaterials(materials);
    }

    @Override
    public void saveCurrencies(ListMetadata currencies) {
        //Saving currencies in the view
        view.saveCurrencies(currencies);
    }
}
