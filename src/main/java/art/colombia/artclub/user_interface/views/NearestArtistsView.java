/*
 * Keeps the activity and creates a NearestArtistsPresenter bound to this view; the constructor
 * makes no call on the presenter.
 */
package art.colombia.artclub.user_interface.views;

import android.app.Activity;

import art.colombia.artclub.contracts.NearbyArtistsContract;
import art.colombia.artclub.presenters.NearestArtistsPresenter;

public class NearestArtistsView implements NearbyArtistsContract.View {
    Activity activity;

    public NearbyArtistsContract.Presenter presenter;

    public NearestArtistsView(Activity activity){
        this.activity = activity;
        presenter = new NearestArtistsPresenter(this,activity);

    }

}
