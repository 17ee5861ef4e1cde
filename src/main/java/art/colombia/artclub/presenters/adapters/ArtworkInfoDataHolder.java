/*
 * Holds the views of one artwork detail item in a RecyclerView. The views are looked up once, when
 * the holder is built, so binding code can fill them without searching again. The constructor
 * finds each widget by its resource id in the item view passed in, and binding code then reads and
 * writes the public fields directly. Two fields, a height counter and a room list, are plain state
 * that the constructor leaves at their defaults for the binding code to manage.
 */
package art.colombia.artclub.presenters.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;
import art.colombia.artclub.models.RoomData;

import java.util.List;

public class ArtworkInfoDataHolder extends RecyclerView.ViewHolder {

    /**
     * Starts at 0, and nothing in this class changes it. Any code that tracks the description
     * height must store the value here itself.
     */
    public int heighArtworkDescription = 0;

    public ImageView popupQrImage;
    public Button artworkInfoDataImageLike;
    public ImageView soldDataInfoArtwork;
    public ImageView imageDataImageMini;
    public ImageView imageDataInfoViewOverRoom;
    public ImageView imageDataInfoView;
    public ImageView imageRoomLeft;
    public ImageView imageRoomCenter;
    public ImageView imageRoomRight;
    public TextView textNameArtwork;
    public TextView textDescriptionArtwork;
    public TextView textDescriptionMetaArtwork;
    public TextView textStyleArtwork;
    public TextView textMeasureArtwork;
    public TextView textTheniqueArtwork;
    public TextView textMaterialArtwork;
    public TextView textYearArtwork;
    public TextView textCurrencyArtwork;
    public TextView textPriceArtwork;
    public TextView textPriceArtworkMeta;
    public ImageView artworkDescriptionImage;
    public LinearLayout parentArtisticStyleArtworkMeta;
    public LinearLayout parentArtisticMaterialArtworkMeta;
    public LinearLayout linearYearArtworkMeta;
    public FrameLayout artworkDialogDescriptionFrame;
    /**
     * The constructor does not fill this list, so it stays null until a caller assigns it.
     */
    public List<RoomData> rooms;
    public LinearLayout linearRooms;
    /**
     * Runs once per holder, when the adapter inflates a new item view. Each lookup returns null if
     * the inflated layout has no view with that id, so every field used later must have its id in
     * the layout.
     */
    public ArtworkInfoDataHolder(View v) {
        super(v);

        imageDataImageMini = v.findViewById(R.id.artwork_dialog_mini_artwork);//mini imagen
        imageDataInfoViewOverRoom = v.findViewById(R.id.image_datainfo_over_room);
        imageDataInfoView = v.findViewById(R.id.image_datainfo);
        // The left, centre and right room images are bound to room ids 1, 2 and 3 in that order.
        imageRoomLeft = v.findViewById(R.id.artwork_dialog_room_1);
        imageRoomCenter = v.findViewById(R.id.artwork_dialog_room_2);
        imageRoomRight = v.findViewById(R.id.artwork_dialog_room_3);
        textNameArtwork = v.findViewById(R.id.artwork_dialog_title);
        textDescriptionArtwork = v.findViewById(R.id.artwork_dialog_description);
        textMeasureArtwork = v.findViewById(R.id.artwork_dialog_measure);
        textTheniqueArtwork = v.findViewById(R.id.artwork_dialog_technique);
        textYearArtwork = v.findViewById(R.id.artwork_dialog_year);
        linearYearArtworkMeta = v.findViewById(R.id.linear_year_artwork_datainfo_meta);
        textPriceArtwork = v.findViewById(R.id.artwork_dialog_price);
        textCurrencyArtwork = v.findViewById(R.id.artwork_dialog_currency);
        textPriceArtworkMeta = v.findViewById(R.id.artwork_dialog_price_meta);
        textDescriptionMetaArtwork = v.findViewById(R.id.artwork_dialog_description_meta);
        artworkDescriptionImage = v.findViewById(R.id.artwork_dialog_label_artwork_description_plus);
        artworkDialogDescriptionFrame = v.findViewById(R.id.artwork_dialog_description_frame);
        linearRooms = v.findViewById(R.id.linear_rooms);
        soldDataInfoArtwork =  v.findViewById(R.id.sold_datainfo_artwork);
        textStyleArtwork =  v.findViewById(R.id.artwork_dialog_style);
        parentArtisticStyleArtworkMeta =  v.findViewById(R.id.linear_artistic_style_artwork_datainfo_meta);
        parentArtisticMaterialArtworkMeta =  v.findViewById(R.id.linear_material_artwork_datainfo_meta);
        artworkInfoDataImageLike = v.findViewById(R.id.artwork_dialog_count_like_image);
        textMaterialArtwork = v.findViewById(R.id.artwork_dialog_material);
        popupQrImage =  v.findViewById(R.id.datainfo_artwork_from_artist_qr_image);

    }
}
