/*
 * Drives the landing screen's vertical artwork feed and loads the reference lists used when
 * describing an artwork. The constructor builds a LandingAdapterPresenter, which is cast back to
 * its class and also serves as the RecyclerView adapter. It then asks a TechniquesPresenter for
 * techniques, styles, materials and currencies, and the save methods of this view store such lists
 * in ListDataToArtwork. initializeInitView wires pull-to-refresh to the first page and reaching
 * the list bottom to the next page, both filtered by the device country when the stored preference
 * says so. Results come back through showNewArtworkList, which attaches, replaces or extends the
 * list, or through the two message-card methods.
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
import art.colombia.artclub.api.ConstantsValue;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.contracts.InitializeContract;
import art.colombia.artclub.contracts.LandingContract;
import art.colombia.artclub.contracts.RoomContract;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.models.Metadata;
import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.models.list.ListMetadata;
import art.colombia.artclub.presenters.LandingAdapterPresenter;
import art.colombia.artclub.presenters.RoomsPresenter;
import art.colombia.artclub.presenters.TechniquesPresenter;

import java.util.List;

public class ArtworkLandingView implements LandingContract.ViewArt, InitializeContract.View
{
    Activity activity;
    LandingContract.Presenter landingPresenter;
    RoomContract.Presenter roomPresenter;
    InitializeContract.Presenter initPresenter;
    /**
     * Cached by getRecyclerView; read it through that method so the lookup happens first.
     */
    private RecyclerView recyclerView;
    /**
     * Null until initializeInitView looks it up, so that method has to run before any scroll,
     * refresh or result callback, all of which read it.
     */
    SwipeRefreshLayout updateFirstNewArtwork;


    public ArtworkLandingView(Activity activity)
    {
        this.activity = activity;
        landingPresenter = new LandingAdapterPresenter(this, activity);

        // Receives this view, whose save methods below store the reference lists in
        // ListDataToArtwork.
        initPresenter = new TechniquesPresenter(this, activity);

        initPresenter.getAllTechniques();
        initPresenter.getAllArtisticStyles();
        initPresenter.getAllMaterials();
        initPresenter.getAllCurrencies();
        roomPresenter = new RoomsPresenter();
    }

    @Override
    public void saveTechniques(ListMetadata listTechniques)
    {
        ListDataToArtwork.setTechniques(listTechniques);
    }

    @Override
    public void saveArtisticStyles(ListMetadata listArtisticStyles)
    {
        // Placeholder with id -1 whose toString gives "--", so anything that renders the list by
        // toString shows it as a no-choice first entry; it is inserted at index 0 of the caller's
        // own list before that list is stored.
        Metadata metadata  = new Metadata(-1, "") {
            @Override
            public String toString()
            {
                return "--";
            }
        };

        listArtisticStyles.add(0, metadata);
        ListDataToArtwork.setArtisticStyles(listArtisticStyles);
    }

    @Override
    public void saveMaterials(ListMetadata listMaterials)
    {
        ListDataToArtwork.setMaterials(listMaterials);
    }


    @Override
    public void saveCurrencies(ListMetadata listCurrencies)
    {
        ListDataToArtwork.setCurrencies(listCurrencies);
    }


    /**
     * Both the feed list and the swipe layout are found through the activity, so call this once
     * the layout holding them is in place.
     */
    public void initializeInitView()
    {
        //Este metodo pone el listado de ambientes

        roomPresenter.getRoomsFromMonth(10);
        getRecyclerView().setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        getRecyclerView().setLayoutManager(layoutManager);
        // Paging trigger: when scrolling stops and canScrollVertically(1) is false, the list is at
        // its bottom and the next page is requested, unless a pull-to-refresh is still loading.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState)
                {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!recyclerView.canScrollVertically(1)
                                && newState == RecyclerView.SCROLL_STATE_IDLE)
                        {
                            if(!updateFirstNewArtwork.isRefreshing())
                            {
                                // Only a stored value equal to YES, in any case, sends the device
                                // country code; any other value sends an empty string, and a
                                // missing key falls back to NO.
                                String searchInMyCountry = SharePreferencesApi.
                                        get(activity, "SEARCH_IN_MY_COUNTRY_KEY", ConstantsValue.NO);
                                if (searchInMyCountry.equalsIgnoreCase(ConstantsValue.YES))
                                {
                                    //Aca lo lleno con lo que tenga de CountryCode;
                                    String countryCode = LocationApi.
                                            getDeviceCountryCode(activity);
                                    landingPresenter.
                                            getNextArtworkList(countryCode);
                                }
                                else
                                {
                                    landingPresenter.getNextArtworkList("");
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }

            }
        });
        // Assigned after the scroll listener is added; the listener reads it only when a scroll
        // event arrives, by which time this line has run.
        updateFirstNewArtwork = activity.findViewById(R.id.swipe_random_resource);
        updateFirstNewArtwork.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorMainBackgroundDark));
        updateFirstNewArtwork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Same country rule as the paging path, but asks for the first page.
                String searchInMyCountry = SharePreferencesApi.
                        get(activity, "SEARCH_IN_MY_COUNTRY_KEY", ConstantsValue.NO);
                if(searchInMyCountry.equalsIgnoreCase(ConstantsValue.YES))
                {
                    //Aca lo lleno con lo que tenga de CountryCode;
                    String countryCode = LocationApi.
                            getDeviceCountryCode(activity);
                    landingPresenter.getFirstArtworkList(countryCode);
                }
                else
                {
                    landingPresenter.getFirstArtworkList("");
                }
            }
        });
    }

    /**
     * Routes a page of results by its size, by whether the presenter already holds a list, and by
     * offset. Example: the first non-empty page finds getArtworkList() null, so the list is handed
     * to the presenter and the presenter is set as adapter; later pages with offset 0 go to
     * cleanLanding, and pages with any other offset go to updateLanding.
     */
    @Override
    public void showNewArtworkList(List<ArtworkLanding> artworkLandingList, int offset)
    {
        // Any result, empty or first, ends a running refresh.
        if (updateFirstNewArtwork.isRefreshing())
            updateFirstNewArtwork.setRefreshing(false);
        // An empty page goes to cleanLanding even if the adapter was never attached.
        if  (artworkLandingList.size() == 0)
        {
            ((LandingAdapterPresenter)landingPresenter).cleanLanding(artworkLandingList);
        }
        else
        {
            // The presenter is attached as adapter only the first time, when it holds no list yet;
            // the cast holds because the constructor always builds a LandingAdapterPresenter.
            if (((LandingAdapterPresenter)landingPresenter).getArtworkList() == null)
            {
                ((LandingAdapterPresenter)landingPresenter).setArtworkList(artworkLandingList);
                getRecyclerView().setAdapter((LandingAdapterPresenter)landingPresenter);
            }
            else
            {
                if (offset == 0)
                {
                    ((LandingAdapterPresenter) landingPresenter).
                            cleanLanding(artworkLandingList);
                }
                else
                {
                    ((LandingAdapterPresenter) landingPresenter).
                            updateLanding(artworkLandingList);
                }
            }
        }
    }

    @Override
    public void showNotFoundView()
    {
        // Clearing the click listener leaves the card with no tap action, and bringToFront raises
        // it above its sibling views.
        CardView cardMainMessage  = activity.findViewById(R.id.card_main_error_message);
        cardMainMessage.setOnClickListener(null);
        TextView textMessage  = activity.findViewById(R.id.register_user);
        textMessage.setText(R.string.search_first_error);
        cardMainMessage.bringToFront();
    }


    @Override
    public RecyclerView getRecyclerView()
    {
        // A lookup made before the layout exists returns null and is retried on the next call.
        if(recyclerView == null)
        {
            recyclerView = activity.findViewById(R.id.list_new_workart);
        }
        return recyclerView;
    }

    @Override
    public void cleanLanding()
    {

    }

    @Override
    public void showNoArtworksInCountry()
    {
        // The country's empty first page also ends a running refresh.
        if (updateFirstNewArtwork.isRefreshing())
            updateFirstNewArtwork.setRefreshing(false);
        // Same message card as showNotFoundView, with the no-artworks-in-country text.
        CardView cardMainMessage  = activity.findViewById(R.id.card_main_error_message);
        cardMainMessage.setOnClickListener(null);
        TextView textMessage  = activity.findViewById(R.id.register_user);
        textMessage.setText(R.string.no_artworks_in_your_country);
        cardMainMessage.bringToFront();
    }

    public void updateLikesInLandingView()
    {
        if(landingPresenter != null)
        {
            landingPresenter.updateLikesInLandingView();
        }
    }
}
