/*
 * Caches the photo, first-name and last-name views of one artist card. They are looked up once by
 * resource id so the country artists adapter can bind them directly each time the holder is
 * reused.
 */
package art.colombia.artclub.presenters.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;

public class CountryArtistsDataHolder extends RecyclerView.ViewHolder {

    public ImageView imageArtist;
    public TextView artistName;
    public TextView artistLastname;

    public CountryArtistsDataHolder(View v) {
        super(v);
        imageArtist = v.findViewById(R.id.catalog_artist_card_image);
        artistName = v.findViewById(R.id.catalog_artist_name);
        artistLastname = v.findViewById(R.id.catalog_artist_lastname);
    }
}
