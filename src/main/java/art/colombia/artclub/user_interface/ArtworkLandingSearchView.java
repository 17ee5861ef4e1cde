/*
 * Shows artwork search results in a paged list with pull-to-refresh. setSearchText stores the
 * query and asks the presenter for the first page. Scrolling to the bottom asks for the next page,
 * and a refresh asks for the first page again. The presenter answers through showNewArtworkList.
 * The first non-empty answer makes the presenter the list's adapter, and later answers replace the
 * list on page 0 or append to it otherwise.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import art.colombia.artclub.R;
import art.colombia.artclub.api.StringResources;
import art.colombia.artclub.contracts.LandingContract;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.presenters.LandingAdapterPresenter;

import java.util.List;

public class ArtworkLandingSearchView implements LandingContract.ViewArt
{
    LandingContract.Presenter presenter;
    private String searchText;
    SwipeRefreshLayout updateFirstNewArtwork;
    RecyclerView recyclerView;
    Activity activity;


    public ArtworkLandingSearchView(Activity activity) {
        this.activity = activity;

        recyclerView = activity.findViewById(R.id.list_new_workart_search);
        presenter = new LandingAdapterPresenter(this,activity);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // loads the next page once the list is scrolled to the bottom
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the bottom is reached. Waiting for the idle
                // state requests the next page once per stop rather than on each scroll step, and
                // no page is requested during a refresh.
                if(!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!updateFirstNewArtwork.isRefreshing()) {
                            TrackerFirebase.getInstance().raiseEventSearch(getSearchText());
                            presenter.getNextArtworkSearchList(getSearchText());
                        }
                    }
                }
            }

        });

        // Assigned after the scroll listener is added. That listener reads it only when a scroll
        // happens.
        updateFirstNewArtwork = activity.findViewById(R.id.swipe_random_resource_search);
        updateFirstNewArtwork.setColorSchemeColors(ContextCompat.getColor(activity,R.color.colorMainBackgroundDark));

        updateFirstNewArtwork.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                presenter.getFirstArtworkSearchList(getSearchText());
            }
        } );


    }

    @Override
    public void showNoArtworksInCountry() {

    }

    @Override
    public void showNewArtworkList(List<ArtworkLanding> artworks, int page) {

        // Any result, empty or first, ends a running refresh.
        if ( updateFirstNewArtwork.isRefreshing() ) {
            updateFirstNewArtwork.setRefreshing(false);
        }

        if ( artworks.size() == 0 ) {
            ((LandingAdapterPresenter) presenter).cleanLanding(artworks);
            return;
        }

        // The first non-empty result installs the presenter as the adapter.
        if (  ((LandingAdapterPresenter)presenter).getArtworkList() == null )  {
            ((LandingAdapterPresenter)presenter).setArtworkList(artworks);
            recyclerView.setAdapter(((LandingAdapterPresenter)presenter));
        } else {

            // Page 0 replaces the shown list, and any other page is appended. A new query's first
            // page therefore replaces the previous query's results.
            if (page == 0) {
                ((LandingAdapterPresenter)presenter).cleanLanding(artworks);
            } else {
                ((LandingAdapterPresenter)presenter).updateLanding(artworks);
            }

        }
    }

    /**
     * Reuses the shared error card and removes its click handler. It then sets the not-found text
     * and brings the card in front of the lists.
     */
    @Override
    public void showNotFoundView() {

        CardView messageError = activity.findViewById(R.id.card_main_error_message);
        messageError.setOnClickListener(null);
        TextView text = activity.findViewById(R.id.register_user);
        text.setText(R.string.search_not_found);
        messageError.bringToFront();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public void cleanLanding() {
        presenter.cleanLanding();
    }

    public String getSearchText() {
        // Converted on every read, so the first page, refresh and later pages all use this form.
        return StringResources.toAsciiString(searchText);
    }

    /**
     * The raw text is stored, and every query uses the ASCII form returned by getSearchText.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        presenter.getFirstArtworkSearchList(getSearchText());
    }
}
