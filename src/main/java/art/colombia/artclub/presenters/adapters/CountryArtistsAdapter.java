/*
 * Shows a list of artists as cards, each with a square photo with rounded corners and the artist's
 * first and last name. Tapping a photo hands that artist to a click handler. The list is held by
 * reference: setArtistList replaces it without a redraw, while addArtistList appends to it and
 * redraws every item. The item count falls back to zero while no list is set.
 */
package art.colombia.artclub.presenters.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;
import art.colombia.artclub.contracts.CatalogArtistsContract;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.presenters.LandingClick;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class CountryArtistsAdapter extends RecyclerView.Adapter<CountryArtistsDataHolder> {
    private List<ArtistNearbyLanding> artistList;
    Activity activity;
    CatalogArtistsContract.Presenter presenter;

    public CountryArtistsAdapter(Activity a,CatalogArtistsContract.Presenter p) {
        activity = a;
        presenter = p;
    }

    @Override
    public CountryArtistsDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_artist_card, parent, false);
        CountryArtistsDataHolder vh = new CountryArtistsDataHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CountryArtistsDataHolder holder, final int position) {
        // Items are ArtistNearbyLanding objects read through their ArtistLanding type. The
        // position comes from the RecyclerView, so it lies between 0 and getItemCount() minus one.
        ArtistLanding artistLanding = getArtistList().get(position);
        String url = artistLanding.getImage();

        // The photo is first cropped to a square and then given corners of radius 10 with no
        // margin, in that order.
        Picasso.get().load(url)
                .transform(new CropSquareTransformation())
                .transform(new RoundedCornersTransformation(10, 0))
                .into(holder.imageArtist);
        holder.imageArtist.setOnClickListener(new LandingClick(artistLanding,activity));

        // A null or empty name is written as an empty string rather than skipped, so a recycled
        // holder never keeps the previous artist's text.
        if (artistLanding.getName() != null && !artistLanding.getName().isEmpty()) {
            holder.artistName.setText(artistLanding.getName());
        } else {
            holder.artistName.setText("");
        }
        // a lone "-" stands for an empty last name
        if (artistLanding.getLastname() != null && !artistLanding.getLastname().isEmpty()) {
            holder.artistLastname.setText(artistLanding.getLastname().equalsIgnoreCase("-")?"":artistLanding.getLastname());
        } else {
            holder.artistLastname.setText("");
        }

    }
    @Override
    public void onViewRecycled(CountryArtistsDataHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        if (getArtistList() != null) {
            return getArtistList().size();
        }
        return 0;
    }

    public List<ArtistNearbyLanding> getArtistList() {
        return artistList;
    }

    /**
     * Does not notify the adapter, so the caller must trigger a redraw after replacing the list.
     */
    public void setArtistList(List<ArtistNearbyLanding> artistList) {
        this.artistList = artistList;
    }

    /**
     * Requires an earlier setArtistList with a non-null, modifiable list, because the new items
     * are appended to that same list. notifyDataSetChanged then rebinds every row, not just the
     * added ones.
     */
    public void addArtistList(List<ArtistNearbyLanding> artistList) {
        this.artistList.addAll(artistList);
        notifyDataSetChanged();
    }
}
