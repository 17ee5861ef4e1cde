/*
 * Caches the views of one artwork card on the landing list. An adapter binds through them the
 * artwork image, artist image, name, price, size, the sold and country markers, the like and share
 * controls, the disclaimers, the tags and a QR image. The constructor finds each field once by
 * resource id, and the fields are then used directly.
 */
package art.colombia.artclub.presenters.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;

public class ArtworkLandingHolder extends RecyclerView.ViewHolder{

    public ImageView imageResourceView;
    public ImageView imageArtistView;//container artist
    public TextView textNameArtwork;
    public TextView textPriceArtwork;
    public TextView texMeasurementArtwork;
    public TextView disclaimer_country; //disclamer country warning
    public ImageView imageSoldCountry; //sold artwork
    public ImageView imageFlagCountry; //flag

    public Button artworkLandingImageLike;//like
    public TextView disclaimer; //disclamer warning
    public Button shareButton;
    public LinearLayout artworkShare;
    public CardView card;
    public TextView artwork_landing_tags;
    public LinearLayout boxTags;
    /**
     * The constructor does not look this frame up, so it stays null unless a caller sets it. Only
     * the QR image below is resolved from the layout.
     */
    public FrameLayout frameQRPopup;
    public ImageView imageQROpen;

    /**
     * Each lookup yields null when the card layout lacks that id, so later binding may only touch
     * fields whose ids exist in the inflated layout.
     */
    public ArtworkLandingHolder(View v) {
        super(v);
        artworkLandingImageLike = v.findViewById(R.id.artwork_landing_count_like_image);
        imageFlagCountry = v.findViewById(R.id.flag_country_artwork);
        imageSoldCountry = v.findViewById(R.id.sold_artwork);
        imageResourceView = v.findViewById(R.id.image_artwork_id);
        imageArtistView = v.findViewById(R.id.image_artist_id);
        textNameArtwork = v.findViewById(R.id.new_artwork_name);
        textPriceArtwork = v.findViewById(R.id.new_artwork_price);
        texMeasurementArtwork = v.findViewById(R.id.new_artwork_measurement);
        card = v.findViewById(R.id.landingCardView);
        disclaimer =  v.findViewById(R.id.share_artwork_disclaimer);
        shareButton = v.findViewById(R.id.artwork_dialog_share);
        artworkShare = v.findViewById(R.id.artwork_landing_linear);
        disclaimer_country = v.findViewById(R.id.share_artwork_disclaimer_country);
        artwork_landing_tags =  v.findViewById(R.id.landing_artwork_card_tags);
        boxTags = v.findViewById(R.id.landing_artwork_card_box_tags);
        imageQROpen = v.findViewById(R.id.landing_artwork_card_layout_qr_image);
    }
}
