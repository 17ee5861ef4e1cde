/*
 * Creates a CatalogArtistsPresenter bound to this view and activity, then at once asks it for the
 * countries that have artists, so loading starts when the view is built.
 */
package art.colombia.artclub.user_interface.views;

import android.app.Activity;

import art.colombia.artclub.contracts.CatalogArtistsContract;
import art.colombia.artclub.presenters.CatalogArtistsPresenter;

public class CatalogArtistsView implements CatalogArtistsContract.View {

    Activity activity;

    public CatalogArtistsContract.Presenter presenter;


    public CatalogArtistsView(Activity activity) {
        this.activity = activity;
        presenter = new CatalogArtistsPresenter(this,activity);
        presenter.getCountrysWithArtist();
    }








}
