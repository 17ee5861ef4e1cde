/*
 * Shows one page of most-liked artworks in a RecyclerView and pages through them by offset. The
 * presenter asks MostLikedArtworkInteractor for limit items at the current offset, optionally
 * filtered by the device country. The result comes back through showMostLikedImages, which
 * replaces the adapter's list and tells the view how many items arrived. The offset field is
 * shared state: next and back move it by limit before the request. Each bound card loads a
 * square-cropped image with Picasso, shows the like count and opens the artwork on click.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;
import art.colombia.artclub.api.ConstantsValue;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.contracts.MostLikedWorkartContract;
import art.colombia.artclub.interactors.MostLikedArtworkInteractor;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.models.Resource;
import art.colombia.artclub.services.HTTPService;

import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class ArtworkMostLikedAdapterPresenter extends
        RecyclerView.Adapter<ArtworkMostLikedAdapterPresenter.MostLikedArtworkHolder>
        implements MostLikedWorkartContract.Presenter {
    MostLikedWorkartContract.ViewArt view;
    Activity activity;
    MostLikedWorkartContract.Model interactor;
    private List<ArtworkLanding> artworkLandings;
    /**
     * Offset of the page last requested; starts at 0 and moves in steps of limit.
     */
    int offset = 0;
    /**
     * Page size sent to the interactor and the step for every offset change.
     */
    private   int limit = 0;

    public ArtworkMostLikedAdapterPresenter(Activity activity,
                                            MostLikedWorkartContract.ViewArt view,
                                            int limitArt) {
        this.view = view;
        this.activity = activity;
        this.interactor = new MostLikedArtworkInteractor(this);
        this.limit= limitArt;
        this.offset = offset;
    }

    /**
     * Caches the image, like-count button and clickable card of one row layout so binding needs no
     * lookups.
     */
    public static class MostLikedArtworkHolder extends RecyclerView.ViewHolder {

        ImageView imageMostlikeView;
        Button countLikes;
        FrameLayout card;

        public MostLikedArtworkHolder(View itemView) {
            super(itemView);
            imageMostlikeView  = (ImageView) itemView.
                    findViewById(R.id.artwork_mostliked_image);

            card  = (FrameLayout) itemView.
                    findViewById(R.id.artwork_mostliked_card);
            countLikes = (Button) itemView.
                    findViewById(R.id.artwork_mostliked_count_like);
        }
    }

    @Override
    public ArtworkMostLikedAdapterPresenter.MostLikedArtworkHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mostliked_artwork_view, parent, false);
        MostLikedArtworkHolder vh = new MostLikedArtworkHolder(v);
        return vh;
    }

    /**
     * Any exception while binding, such as a missing like counter, is sent to Sentry and the
     * holder keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(final MostLikedArtworkHolder holder, int position) {
        String imgUrl = null;
        ArtworkLanding artwork = null;

        try {
            artwork = this.getArtworkLandings().get(position);
            // Only the first resource's default image is shown. An artwork with no resources
            // returns here with the holder cleared of what a recycled one showed.
            if(artwork.getResources() == null ||
                    artwork.getResources().size() == 0) {
                Picasso.get().cancelRequest(holder.imageMostlikeView);
                holder.imageMostlikeView.setImageDrawable(null);
                holder.card.setOnClickListener(null);
                holder.countLikes.setText("");
                return;
            }

            imgUrl = HTTPService.URL +
                    artwork.getResources().
                            get(0).
                            getDefaultImage();

            // fill with data the holder
            if(imgUrl != null) {

                Picasso.get().load(imgUrl)
                        .transform(new CropSquareTransformation())
                        .into(holder.imageMostlikeView);
                holder.card.setOnClickListener(
                        new LandingClick(artwork.getArtist(),
                                artwork.getId(), this.activity));


                // The counter is a Double truncated to int and padded with spaces, e.g. 12.0 shows
                // as " 12 ".
                Integer countLikes = artwork.getLikes_counter().intValue();
                holder.countLikes.setText(" " + countLikes.toString() + " ");
            }
        } catch(Exception e) {
            Sentry.captureException(e);
        }
    }

    /**
     * Advances one page, then requests it: with limit 10 and offset 0 the request uses offset 10.
     * The country preference defaults to NO, so an unset preference takes the world branch.
     */
    @Override
    public void getNextMostLikedImages() {

        String searchInMyCountry  = SharePreferencesApi.get(this.activity,
                "SEARCH_IN_MY_COUNTRY_KEY", ConstantsValue.NO);

        this.offset = this.offset + this.limit;

        if (!searchInMyCountry.equalsIgnoreCase(ConstantsValue.YES)) {
            // search in the world
            interactor.getMostLikedImages("", this.limit, this.offset);

        } else {
            // search in my country
            String countryCode = LocationApi.
                    getDeviceCountryCode(this.activity.getApplicationContext());
            interactor.getMostLikedImages(countryCode, this.limit, this.offset);
        }
    }

    /**
     * Steps back one page only while offset stays at zero or above: with limit 10, offset 10
     * requests offset 0, while offset 5 returns with no request and no change.
     */
    @Override
    public void getBackMostLikedImages() {

        String searchInMyCountry  = SharePreferencesApi.get(this.activity,
                "SEARCH_IN_MY_COUNTRY_KEY", ConstantsValue.NO);

        // avoid a negative offset
        if(this.offset - this.limit < 0 ) {
            return;
        }
        // normal workflow
        this.offset = this.offset - this.limit;

        if (!searchInMyCountry.equalsIgnoreCase(ConstantsValue.YES)) {
            // search in the world
            interactor.getMostLikedImages("", this.limit, this.offset);

        } else {
            // search in my country
            String countryCode = LocationApi.
                    getDeviceCountryCode(this.activity);
            interactor.getMostLikedImages(countryCode, this.limit, this.offset);
        }
    }

    /**
     * Requests the current page without moving offset, so a first call uses offset 0.
     */
    @Override
    public void getInitMostLikedImages(String countryCode) {
            interactor.getMostLikedImages(countryCode, this.limit, this.offset);
    }

    @Override
    public void showMostLikedImages(List<ArtworkLanding> artworkLandings) {

        // A non-empty page replaces the list and the view gets its size; an empty page resets the
        // view; a null page or missing view changes nothing, so the previous page stays shown.
        if (this.view != null && artworkLandings != null && artworkLandings.size() > 0) {
            this.setArtworkLandings(artworkLandings);
            this.view.showMostLikedImages(artworkLandings.size());
        }
        else if (this.view != null && artworkLandings != null && artworkLandings.size() == 0) {
            this.view.resetMostLikedImages();
        }
    }

    /**
     * Rotates the list by one, moving the first artwork to the end, e.g. A,B,C becomes B,C,A; the
     * refresh is posted to the UI thread because RecyclerView changes must be announced there.
     */
    @Override
    public void sendInitToEnd() {
        if(this.artworkLandings.size()>0) {
            ArtworkLanding artworkLanding  = this.artworkLandings.get(0);
            this.artworkLandings.remove(0);
            this.artworkLandings.add(artworkLanding);

            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Registers one callback for both the add-like and the remove-like dialogs; it only edits the
     * likes_counter of the artwork at the given position in the current list, by +1 or -1.
     */
    @Override
    public void updateLikesInLandingView()
    {

        PresenterManager.ActionLikeDialog actionLikeDialog =
                new PresenterManager.ActionLikeDialog()
                {
                    @Override
                    public void whenAddLikeToDialog(Integer position)
                    {
                        Double likes = getArtworkLandings().get(position).getLikes_counter();
                        getArtworkLandings().get(position).setLikes_counter(likes + 1d);
                    }

                    @Override
                    public void whenRemoveLikeToDialog(Integer position)
                    {
                        Double likes = getArtworkLandings().get(position).getLikes_counter();
                        getArtworkLandings().get(position).setLikes_counter(likes - 1d);
                    }
                };

        PresenterManager.
                addingLikeFromDialog(this.activity,
                        this.getArtworkLandings(),
                        actionLikeDialog);


        PresenterManager.
                removingLikeFromDialog(this.activity,
                        this.getArtworkLandings(),
                        actionLikeDialog);

    }

    @Override
    public int getOffset() { return this.offset; }

    /**
     * Moves offset back one page with no lower-bound check and sends no request.
     */
    @Override
    public void setBackOffset() {  this.offset =  this.offset  - this.limit; }

    @Override
    public int getItemCount() {
        // Reports zero until the first non-empty page has been set.
        return this.getArtworkLandings() != null?this.getArtworkLandings().size() :  0;
    }

    public List<ArtworkLanding> getArtworkLandings() {
        return artworkLandings;
    }

    public void setArtworkLandings(List<ArtworkLanding> artworkLandings) {
        this.artworkLandings = artworkLandings;
    }


}
