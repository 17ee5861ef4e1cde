/*
 * Builds the artists catalog as one horizontal row per country, loading countries one after
 * another. The country list arrives through showCountriesInCatalog and is queued;
 * getArtistsFromCountry takes the next country, records offset 0 for it and asks the interactor
 * for its first limit artists. Each answer arrives in showArtistFromCountriesInCatalog, which adds
 * a row when artists came back and then requests the next country, so the chain ends when the
 * queue is empty. Later pages for a row are requested by its scroll listener and appended through
 * showMoreArtistFromCountriesInCatalog, which finds the row by country code.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.contracts.CatalogArtistsContract;
import art.colombia.artclub.interactors.CatalogArtistsInteractor;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.models.Country;
import art.colombia.artclub.presenters.adapters.CountryArtistsAdapter;
import art.colombia.artclub.user_interface.TrackerFirebase;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CatalogArtistsPresenter implements CatalogArtistsContract.Presenter {

    CatalogArtistsContract.View view;
    CatalogArtistsContract.Model interactor;

    RecyclerView recyclerCountryArtists;
    Activity activity;
    /**
     * Countries still waiting for their first request; filled in showCountriesInCatalog and
     * drained by getArtistsFromCountry.
     */
    ConcurrentLinkedQueue stackListCountry;
    Integer limit = 20;

    /**
     * Per country code, the offset of the last page requested; the scroll listener reads it to
     * decide whether to ask for more.
     */
    HashMap<String,Integer> offsetCountries = new HashMap<>();
    /**
     * Row recycler per country code, so a later page can find the adapter it belongs to; a
     * repeated code replaces the earlier entry.
     */
    HashMap<String,RecyclerView> recyclersCountries = new HashMap<>();

    public CatalogArtistsPresenter(CatalogArtistsContract.View view,Activity activity) {
        this.view = view;
        this.interactor = new CatalogArtistsInteractor(this);
        this.activity  = activity;
    }

    @Override
    public void getCountrysWithArtist() {
        interactor.getCountrysWithArtist();
    }

    @Override
    public void  showCountriesInCatalog(List<Country> countries) {
        // A fresh queue replaces any earlier one, and the Firebase event records how many
        // countries came back before the first country is requested.
        stackListCountry = new ConcurrentLinkedQueue();
        for(Country c :  countries) { stackListCountry.add(c);}
        TrackerFirebase.getInstance().
                raiseEventSelectContent(ConstantsCodes.FIREBASE_CATALOG,
                        countries.size() + " COUNTRIES");
        getArtistsFromCountry();
    }

    @Override
    public void  showArtistFromCountriesInCatalog(List<ArtistNearbyLanding> artists,Country country)
    {

        // Countries with no artists get no row, yet the call at the end still moves on to the next
        // country.
        if(artists != null && artists.size() > 0 ) {

            LinearLayout emptyLayoutCountry =  (LinearLayout)
                    LayoutInflater.from(this.activity.getApplicationContext()).
                                    inflate(R.layout.artist_catalog_row,
                                            null);
            LinearLayout parentLayout =
                        (LinearLayout) this.activity.
                                findViewById(R.id.catalog_main);

            ImageView flag = (ImageView) emptyLayoutCountry.
                                  findViewById(R.id.catalog_main_linear_row_flag);
            Picasso.get().load(country.getImage()).into(flag);

            TextView textcountryname =  (TextView) emptyLayoutCountry.
                    findViewById(R.id.catalog_main_linear_row_textcountry);
            textcountryname.setText(country.getName());

            recyclerCountryArtists =
                        (RecyclerView)emptyLayoutCountry.
                                findViewById(R.id.catalog_main_linear_row_recycler);



            LinearLayoutManager mLayoutManager =
                    new LinearLayoutManager(this.activity,
                            LinearLayoutManager.HORIZONTAL, false);
            recyclerCountryArtists.setLayoutManager(mLayoutManager);

            this.recyclersCountries.put(country.getCode(), recyclerCountryArtists);

            // add row
            parentLayout.addView(emptyLayoutCountry);

            final CountryArtistsAdapter currentAdapter  =
                    new CountryArtistsAdapter(this.activity,this);

            currentAdapter.setArtistList(artists);

            recyclerCountryArtists.setAdapter(currentAdapter);

            recyclerCountryArtists.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState){
                    super.onScrollStateChanged(recyclerView,newState);
                    // Acts only when scrolling has stopped at the right end of the row.
                    if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }

                    // last element reached
                    if(!recyclerView.canScrollHorizontally(1) && newState == RecyclerView.SCROLL_STATE_IDLE ) {
                        // call again to interactor
                        Integer currentOffset  = offsetCountries.get(country.getCode());

                        // ask for the next page only when the list holds a multiple of limit
                        // (20, 40, 60, ...); otherwise there are no more artists to load. A page
                        // already asked for (pending, or empty at the end) is not asked again.

                           if(currentAdapter.getArtistList().size() % limit == 0
                                   && currentAdapter.getArtistList().size() > currentOffset) {
                               // Example with limit 20: 40 artists and a stored offset of 20 ask
                               // for offset 40 and store it, so another stop at the end asks
                               // nothing until more artists arrive.
                               Integer offset = currentOffset + limit;
                               interactor.getArtistsFromCountry(country, limit, offset);
                               offsetCountries.put(country.getCode(), offset);
                           }
                        return;
                        }
                     }
            });


        }

        getArtistsFromCountry();
    }

    @Override
    public void showMoreArtistFromCountriesInCatalog(List<ArtistNearbyLanding> artists,Country country) {
        // A null or empty page adds nothing; the list size then stays equal to the stored offset,
        // so the listener asks no more.
        if(artists != null && artists.size() > 0 ) {
            RecyclerView recyclerView = this.recyclersCountries.get(country.getCode());
            CountryArtistsAdapter currentAdapter  = (CountryArtistsAdapter) recyclerView.getAdapter();
            currentAdapter.addArtistList(artists);
        }
    }

    private void getArtistsFromCountry() {
        // take the next country from the queue, if any
        if(this.stackListCountry.size() > 0) {
            Country c =  (Country) this.stackListCountry.poll();
            // Each country starts at offset 0, matching the request that follows.
            this.offsetCountries.put(c.getCode(),new Integer(0));
            this.interactor.getArtistsFromCountry(c,this.limit,new Integer(0));
        }

    }
}
