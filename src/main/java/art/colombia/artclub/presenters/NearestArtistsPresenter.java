/*
 * Finds artists near the device and shows them as cards, acting both as the presenter for the
 * nearby-artists screen and as the RecyclerView adapter for that list. getNearestArtistsFromHere
 * sends the device's country code and coordinates to the interactor, which is built with a
 * reference to this presenter. showNearestArtistFromHere takes a list of artists, stores it the
 * first time and attaches this object as the adapter, then swaps the error message and the list by
 * elevation. Each bound card asks the interactor for the artist's artworks and fills up to three
 * slots, caching them on the artist model so later binds reuse them.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.contracts.NearbyArtistsContract;
import art.colombia.artclub.interactors.NearbyArtistsInteractor;
import art.colombia.artclub.interactors.NearbyImagesFromArtistListener;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.presenters.adapters.NearbyArtistsDataHolder;
import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.TrackerFirebase;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class NearestArtistsPresenter extends RecyclerView.Adapter<NearbyArtistsDataHolder> implements NearbyArtistsContract.Presenter {

    NearbyArtistsContract.View view;
    NearbyArtistsContract.Model interactor;
    Activity activity;
    /**
     * Stays null until the first non-empty result arrives; showNearestArtistFromHere uses that
     * null to set the list and attach the adapter only once.
     */
    private List<ArtistNearbyLanding> artistsList;

    public NearestArtistsPresenter(NearbyArtistsContract.View view, Activity activity){
        this.view = view;
        // The interactor receives a reference to this presenter, the object that implements the
        // contract's result methods.
        this.interactor = new NearbyArtistsInteractor(this);
        this.activity = activity;
    }

    @Override
    public void getNearestArtistsFromHere(Double latitude, Double longitude) {
        // The country code comes from the device through LocationApi and travels with the
        // coordinates to the interactor.
        String countryCode = LocationApi.getDeviceCountryCode(activity.getApplicationContext());
        interactor.getNearbyArtistsFromHere(countryCode, latitude, longitude);
    }

    @Override
    public void showNearestArtistFromHere(List<ArtistNearbyLanding> artists) {

        LinearLayout messageError = (LinearLayout) activity.findViewById(R.id.message_main_not_nearby_artists);
        ScrollView scrollListNearby = activity.findViewById(R.id.scroll_list_nearby_recycler_main);

        // A null list and an empty list both take the error branch.
        if(artists != null && artists.size() > 0) {

            RecyclerView artistsRecycler = (RecyclerView) activity.findViewById(R.id.list_artists_nearby_recycler);
            // A new vertical, non-reversed layout manager is set on every non-empty result, even
            // when the adapter is already attached.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            artistsRecycler.setLayoutManager(layoutManager);

            // Only the first non-empty result is stored and attached; a later call with a
            // different list keeps showing the first one.
            if(getArtistsList() == null) {
                setArtistsList(artists);
                artistsRecycler.setAdapter(this);
            }

            // Elevation decides which of the two overlapping views is drawn on top: the list at 10
            // covers the message at 1, and the else branch reverses the values.
            messageError.setElevation(1f);
            scrollListNearby.setElevation(10f);

        }else{

            CardView buttonClose = activity.findViewById(R.id.card_main_error_message_go);
            // Clearing the listener leaves the error card with no tap action, and the text below
            // replaces its label with the no-nearby-artists message.
            buttonClose.setOnClickListener(null);
            TextView buttonRetry = activity.findViewById(R.id.main_text_error_message_general_go);
            buttonRetry.setText(R.string.nearby_not_artist);

            messageError.setElevation(10f);
            scrollListNearby.setElevation(1f);
        }

        // The event label is the count plus " ARTISTS": five artists give "5 ARTISTS", and a null
        // list gives "0 ARTISTS".
        TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_ARTISTS_NEAREST, (artists != null ? artists.size() : 0) + " ARTISTS");

    }

    @Override
    public NearbyArtistsDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_artist_card, parent, false);
        NearbyArtistsDataHolder nearbyArtistDataHolder = new NearbyArtistsDataHolder(view);

        return nearbyArtistDataHolder;
    }

    @Override
    public void onBindViewHolder(final NearbyArtistsDataHolder holder, int position) {

        // Relies on the list that showNearestArtistFromHere stores before this object becomes the
        // adapter.
        final ArtistNearbyLanding artistLanding = getArtistsList().get(position);

        String url = artistLanding.getImage();
        // The portrait is cropped to a square first, then given rounded corners of radius 3 with a
        // margin of 5.
        Picasso.get().load(url).transform(new CropSquareTransformation()).transform(new RoundedCornersTransformation(3,5)).into(holder.imageArtist);

        holder.artistName.setText(artistLanding.getCompleteName());
        // Shows department and city joined by " - ", so department D and city C read "D - C".
        holder.artistDeparmentCity.setText(artistLanding.getDepartment().getName() + " - " + artistLanding.getCity().getName());

        // The same 0 is the page sent with the artworks request and the value passed to the
        // portrait's LandingClick, where the artwork slots pass an artwork id instead.
        Integer currentPage = 0;
        holder.imageArtist.setOnClickListener(new LandingClick(artistLanding, currentPage, activity));
        // A recycled holder's slots start empty, untinted and with no tap; the response below
        // fills them for this artist.
        for (ImageView slot : new ImageView[]{holder.imageArtworkLeft, holder.imageArtworkCenter, holder.imageArtworkRight}) {
            // Cancelling any pending load stops an image still loading for the holder's previous
            // artist from landing in this slot.
            Picasso.get().cancelRequest(slot);
            slot.setImageDrawable(null);
            slot.clearColorFilter();
            slot.setOnClickListener(null);
        }
        // The listener captures holder, position and artistLanding from this bind, while the
        // response may arrive after the holder has been reused.
        interactor.getArtworksFromArtistNearby(artistLanding.getId(), currentPage, new NearbyImagesFromArtistListener() {
            @Override
            public void nearbyImageFinish(List<ArtworkInfoData> artworks) {

                // A holder bound to another position since the request shows another artist.
                if (holder.getAdapterPosition() != position) {
                    return;
                }

                // An empty list lets the size checks and add calls below work for an artist with
                // nothing cached yet.
                if(artistLanding.getArtworks() == null){
                    artistLanding.setArtworks(new ArrayList<ArtworkInfoData>());
                }

                // Each slot prefers an artwork already cached on the artist and falls back to the
                // response; a response artwork is shown and appended to the cache only if it has
                // at least one resource, so every cached entry has a resource 0. Trace: if
                // response artwork 0 has no resources, the left slot turns gray and nothing is
                // cached; the center slot then finds a cache of size 0, takes response artwork 1
                // and caches it at index 0, so the next bind shows it on the left.
                if(artistLanding.getArtworks().size() >= 1) {
                    // The image URL is HTTPService.URL followed by the resource's default image
                    // path.
                    String image0 = HTTPService.URL + artistLanding.getArtworks().get(0).getResources().get(0).getDefaultImage();
                    Picasso.get().load(image0).into(holder.imageArtworkLeft);
                    holder.imageArtworkLeft.setOnClickListener(new LandingClick(artistLanding, artistLanding.getArtworks().get(0).getId(), activity));
                }else{
                    if (artworks != null && artworks.size() >= 1) {
                        if(artworks.get(0).getResources().size() >= 1) {
                            String image = HTTPService.URL + artworks.get(0).getResources().get(0).getDefaultImage();
                            Picasso.get().load(image).into(holder.imageArtworkLeft);
                            holder.imageArtworkLeft.setOnClickListener(new LandingClick(artistLanding, artworks.get(0).getId(), activity));
                            artistLanding.getArtworks().add(artworks.get(0));
                        }else{
                            // A gray tint marks a slot whose artwork has no image; the next bind
                            // of this holder clears it again.
                            holder.imageArtworkLeft.setColorFilter( activity.getApplicationContext().getResources().getColor(R.color.colorGrayPrimary) );
                        }
                    }else{
                        // A null response, or one with no artworks, also leaves the slot gray.
                        holder.imageArtworkLeft.setColorFilter( activity.getApplicationContext().getResources().getColor(R.color.colorGrayPrimary) );
                    }
                }

                // Same rule as the left slot for index 1: the cache needs two entries before it
                // serves the center slot.
                if(artistLanding.getArtworks().size() >= 2) {
                    String image0 = HTTPService.URL + artistLanding.getArtworks().get(1).getResources().get(0).getDefaultImage();
                    Picasso.get().load(image0).into(holder.imageArtworkCenter);
                    holder.imageArtworkCenter.setOnClickListener(new LandingClick(artistLanding, artistLanding.getArtworks().get(1).getId(), activity));
                }else{
                    if (artworks != null && artworks.size() >= 2) {
                        if(artworks.get(1).getResources().size() >= 1) {
                            String image = HTTPService.URL + artworks.get(1).getResources().get(0).getDefaultImage();
                            Picasso.get().load(image).into(holder.imageArtworkCenter);
                            holder.imageArtworkCenter.setOnClickListener(new LandingClick(artistLanding, artworks.get(1).getId(), activity));
                            artistLanding.getArtworks().add(artworks.get(1));
                        }else{
                            holder.imageArtworkCenter.setColorFilter( activity.getApplicationContext().getResources().getColor(R.color.colorGrayPrimary) );
                        }
                    }else{
                        holder.imageArtworkCenter.setColorFilter( activity.getApplicationContext().getResources().getColor(R.color.colorGrayPrimary) );
                    }
                }

                // Same rule for index 2 and the right slot, which needs three cached entries.
                if(artistLanding.getArtworks().size() >= 3) {
                    String image0 = HTTPService.URL + artistLanding.getArtworks().get(2).getResources().get(0).getDefaultImage();
                    Picasso.get().load(image0).into(holder.imageArtworkRight);
                    holder.imageArtworkRight.setOnClickListener(new LandingClick(artistLanding, artistLanding.getArtworks().get(2).getId(), activity));
                }else{
                    if (artworks != null && artworks.size() >= 3) {
                        if(artworks.get(2).getResources().size() >= 1) {
                            String image = HTTPService.URL + artworks.get(2).getResources().get(0).getDefaultImage();
                            Picasso.get().load(image).into(holder.imageArtworkRight);
                            holder.imageArtworkRight.setOnClickListener(new LandingClick(artistLanding, artworks.get(2).getId(), activity));
                            artistLanding.getArtworks().add(artworks.get(2));
                        }else{
                            holder.imageArtworkRight.setColorFilter( activity.getApplicationContext().getResources().getColor(R.color.colorGrayPrimary) );
                        }
                    }else{
                        holder.imageArtworkRight.setColorFilter( activity.getApplicationContext().getResources().getColor(R.color.colorGrayPrimary) );
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the stored list; showNearestArtistFromHere sets that list before it makes this
        // object the adapter.
        return getArtistsList().size();
    }

    public List<ArtistNearbyLanding> getArtistsList() {
        return this.artistsList;
    }

    public void setArtistsList(List<ArtistNearbyLanding> list){
        this.artistsList = list;
    }

}
