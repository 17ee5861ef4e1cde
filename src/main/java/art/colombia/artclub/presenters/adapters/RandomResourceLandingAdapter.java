/*
 * Shows a fixed list of random artworks. Each card carries the artwork's default picture and its
 * artist's artistic name. The list given to the constructor is kept by reference and counts as
 * empty when null, and no method replaces it afterwards.
 */
package art.colombia.artclub.presenters.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;
import art.colombia.artclub.models.ResourceRandom;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RandomResourceLandingAdapter extends RecyclerView.Adapter<RandomResourceLandingAdapter.RandomResourceHolder> {
    private List<ResourceRandom> resources;


    @NonNull
    @Override
    public RandomResourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.random_card_view, parent, false);
        RandomResourceHolder vh = new RandomResourceHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RandomResourceHolder holder, final int position) {

      String urlImage = resources.get(position).getDefaultImage();//picture

        // The label is set only together with the picture. A null image URL clears both views.
        if(urlImage != null){
            Picasso.get().load(urlImage).into(holder.imageView);
            // Requires each resource that has a picture to carry an artwork with an artist, since
            // the name is read through both.
            holder.label.setText(resources.get(position).getArtwork().getArtist().getartistic_name());
        } else {
            // Cancelling first stops a load started for an earlier item in this recycled holder
            // from filling the cleared image later.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.label.setText("");
        }
    }

    public RandomResourceLandingAdapter(Activity activity, List<ResourceRandom> r) {
     resources= r;
    }

    @Override
    public int getItemCount() {
        if(resources != null){
            return resources.size();
        }
        return 0;
    }

    public static class RandomResourceHolder extends RecyclerView.ViewHolder{

        TextView content;
        TextView label;
        ImageView imageView;

        /**
         * Finds the picture and artist-name views once per inflated card.
         */
        public RandomResourceHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.artwork_mostliked_image);
            label = itemView.findViewById(R.id.artwork_mostliked_artist);
        }
    }
}
