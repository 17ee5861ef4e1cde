/*
 * Holds the views of one nearby-artist card: the artist's photo, the full name, the department and
 * city text, and three artwork thumbnails. The constructor finds all six by id once, and each one
 * is null if the inflated layout lacks its id.
 */
package art.colombia.artclub.presenters.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;

public class NearbyArtistsDataHolder extends RecyclerView.ViewHolder {

    public ImageView imageArtist;
    public TextView artistName;
    public TextView artistDeparmentCity;
    public ImageView imageArtworkLeft;
    public ImageView imageArtworkCenter;
    public ImageView imageArtworkRight;

    public NearbyArtistsDataHolder(View v) {
        super(v);
        imageArtist = v.findViewById(R.id.nearby_artist_card_image);
        artistName = v.findViewById(R.id.nearby_artist_complete_name);
        artistDeparmentCity = v.findViewById(R.id.nearby_artist_department_city);
        imageArtworkLeft = v.findViewById(R.id.nearby_artist_artwork_1);
        imageArtworkCenter = v.findViewById(R.id.nearby_artist_artwork_2);
        imageArtworkRight = v.findViewById(R.id.nearby_artist_artwork_3);
    }
}
