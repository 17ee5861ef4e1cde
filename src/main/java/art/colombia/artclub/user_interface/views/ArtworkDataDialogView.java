/*
 * Sets up a vertical RecyclerView for one artist's artworks and feeds list data to an
 * InfoDataAdapterPresenter, which also serves as the RecyclerView adapter. The first list received
 * attaches the adapter, and each later list goes to updateLanding instead. getArtworksFromArtist
 * asks the presenter for data and adds a scroll listener that asks again each time scrolling stops
 * at the bottom. goToSelectArtwork waits for the next layout pass before scrolling to a position.
 */
package art.colombia.artclub.user_interface.views;

import android.app.Activity;
import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;
import art.colombia.artclub.contracts.InfoDataContract;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.presenters.InfoDataAdapterPresenter;

import java.util.List;

/**
 * Showing a list of artworks from a specific user chosen from the landing view
 */

public class ArtworkDataDialogView implements InfoDataContract.ViewArt {
    Activity activity;
    RecyclerView recyclerView;
    InfoDataContract.Presenter presenter;


    public ArtworkDataDialogView(final Activity activity) {
        this.activity = activity;
        presenter = new InfoDataAdapterPresenter(this,activity);
        recyclerView = (RecyclerView) activity.findViewById(R.id.list_new_artwork_from_artist);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip some relayout work.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showArtworkFromArtist(List<ArtworkInfoData> artworkListFromArtist) {
        // A null list in the presenter means no adapter is attached yet, so the first call stores
        // the list and attaches the adapter, and later calls update the data through
        // updateLanding.
        if (((InfoDataAdapterPresenter)presenter).getArtworkList() == null) {
            ((InfoDataAdapterPresenter)presenter).setArtworkList(artworkListFromArtist);
            recyclerView.setAdapter((InfoDataAdapterPresenter)presenter);
        } else{
            ((InfoDataAdapterPresenter)presenter).updateLanding(artworkListFromArtist);
        }
    }

    @Override
    public void goToSelectArtwork(final Integer artworkPosition) {
        // The scroll is deferred to the next global layout so the target position exists in the
        // laid-out list, and the listener removes itself so it fires only once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Below Jelly Bean the removal method has its older name,
                // removeGlobalOnLayoutListener, so both branches do the same job.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                recyclerView.scrollToPosition(artworkPosition);
            }
        });
    }

    @Override
    public void getArtworksFromArtist(final Integer idArtist, final Integer artworkIdSelect, final Boolean sessionActive) {
        presenter.getArtworksFromArtist(idArtist,artworkIdSelect,sessionActive);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Reached the bottom of the list: load more artworks
                        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // This passes the same artist, selection and session arguments as the
                            // first request.
                            presenter.getArtworksFromArtist(idArtist,artworkIdSelect, sessionActive);
                        }
                        break;
                    }
                    // Dragging and settling are ignored, so loading is only triggered once the
                    // list comes to rest.
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        break;
                    }
                }
            }
        });
    }


}
