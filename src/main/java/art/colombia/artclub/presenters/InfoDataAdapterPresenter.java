/*
 * Adapts pages of one artist's artworks into RecyclerView rows, and also acts as the presenter
 * between a view and an InfoDataInteractor. Requests go to the interactor with the current page
 * offset; showArtworkFromArtist either asks for the selected artwork to be put first or, once a
 * page is ready, advances the offset and hands the list to the view. Each bound row shows the
 * artwork's image and data and lets the user expand the description, like or unlike the artwork,
 * open a QR popup, and preview the artwork to scale on one of up to three room walls. A like
 * changes the row at once, and the success handlers then record the artwork id in two preference
 * lists. All rows share the page offset and a single description open flag.
 */
package art.colombia.artclub.presenters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.api.Pixels;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.contracts.InfoDataContract;
import art.colombia.artclub.executors.GetEncryptedDataFromArtwork;
import art.colombia.artclub.executors.GetImageQRFromCode;
import art.colombia.artclub.executors.OpenPopup;
import art.colombia.artclub.interactors.InfoDataInteractor;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.presenters.adapters.ArtworkInfoDataHolder;
import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.RoomDataModel;
import art.colombia.artclub.user_interface.TrackerFirebase;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * One object serves as both the list adapter and the presenter, so the interactor's results and
 * the bound rows read and change the same artworkList.
 */
public class InfoDataAdapterPresenter extends RecyclerView.Adapter<ArtworkInfoDataHolder> implements InfoDataContract.Presenter {


    /**
     * Stays null until setArtworkList is called. getItemCount allows for null, but binding, likes
     * and updateLanding all index or append to it directly.
     */
    private List<ArtworkInfoData> artworkList;

    InfoDataContract.ViewArt view;
    Activity activity;
    InfoDataContract.Model interactor;
    /**
     * Counts artworks already requested. It starts at 0, so the first page is the only one checked
     * for the selected artwork.
     */
    int offset;
    /**
     * One flag for the whole adapter, not for each row. A tap on any row's description flips the
     * state that the next tap on any other row starts from.
     */
    boolean openArtworkDescription = false;


    /**
     * The interactor is built last and given this presenter, so it is never created without a view
     * and activity in place.
     */
    public InfoDataAdapterPresenter(InfoDataContract.ViewArt view, Activity activity) {
        this.view = view;
        this.activity = activity;
        offset = 0;
        interactor = new InfoDataInteractor(this);
    }

    @Override
    public void getArtworksFromArtist(Integer idArtist, Integer idArtworkSelected, Boolean getArtworkSelected) {
        // Forwards the current offset, which showArtworkFromArtist moves forward only after a page
        // has been shown.
        interactor.getArtworksFromArtist(idArtist, idArtworkSelected, getArtworkSelected, offset);
    }

    @Override
    public void getSelectedArtworkFromArtist(List<ArtworkInfoData> artworksFromArtist, Integer idArtist, Integer idArtworkSelected, Boolean getArtworkSelected) {
        // Passes the first page through unchanged so the interactor can work the selected artwork
        // into it.
        interactor.getSelectedArtworkFromArtist(artworksFromArtist, idArtist, idArtworkSelected, getArtworkSelected);
    }

    @Override
    public void showArtworkFromArtist(List<ArtworkInfoData> artworkList, Integer idArtist, Integer idArtworkSelected, Boolean getArtworkSelected) {

        // Only the first page is checked for the selected artwork: if it is not first there, it was
        // not in the first page, so it is fetched, put first, and the page comes back here.
        if (offset == 0 && artworkList.size() > 0 && artworkList.get(0).getId().intValue() != (idArtworkSelected.intValue()) && idArtworkSelected.intValue() > 0) {
            //si la primera obra de la lista no es seleccionada es porque la selecionada no estaba en los primeros valores traidos en la consulta
            getSelectedArtworkFromArtist(artworkList, idArtist, idArtworkSelected, getArtworkSelected);
        } else {
            // The selected artwork was shown first with the first page: later pages leave it out.
            if (offset > 0) {
                // removeIf changes the list in place, so the list handed in must be mutable.
                artworkList.removeIf(artwork -> artwork.getId().equals(idArtworkSelected));
            }
            // Offset moves forward by the page size once a page is shown, even when fewer artworks
            // came back, so the next request starts after this page.
            offset += ConstantsCodes.ARTWORKS_COUNT_LIMIT;
            // The view gets the same list object that was filtered above.
            view.showArtworkFromArtist(artworkList);
        }
    }


    @NonNull
    @Override
    public ArtworkInfoDataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; attaching it here would
        // add it twice.
        View view = layoutInflater.inflate(R.layout.datainfo_artwork_from_artist, viewGroup, false);
        ArtworkInfoDataHolder artworkHolder = new ArtworkInfoDataHolder(view);
        return artworkHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ArtworkInfoDataHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The wall overlay is cleared on every bind, even when the rest is skipped, so a recycled
        // row never shows another artwork on a room.
        final ArtworkInfoData artwork = getArtworkList().get(position);
        holder.imageDataInfoViewOverRoom.setImageBitmap(null);

        // Without at least one resource the rest of the bind is skipped, and the row's other views
        // keep whatever they showed before.
        if (artwork.getResources() != null && getArtworkList().get(position).getResources().size() > 0) {

            // The first resource's default image is used for the main view, the mini view, the
            // wall overlay and the tracking event.
            final String path = HTTPService.URL + artwork.getResources().get(0).getDefaultImage();


            // The main image gets rounded corners (radius 3, margin 5); the mini image below is
            // loaded plain from the same path.
            Picasso.get()
                    .load(path)
                    .transform(new RoundedCornersTransformation(3, 5))
                    .into(holder.imageDataInfoView);

            Picasso.get()
                    .load(path)
                    .into( holder.imageDataImageMini);

            holder.textNameArtwork.setText(artwork.getName());
            holder.textMeasureArtwork.setText(artwork.getMeasureComplete());

            if(artwork.getTechnique() != null){
                String techniquet = ListDataToArtwork.getListTechniques().getTranslatedValue(artwork.getTechnique().getName());
                holder.textTheniqueArtwork.setText(techniquet);
            }

            if(artwork.getMaterial() != null){
                String material = ListDataToArtwork.getMaterials().getTranslatedValue(artwork.getMaterial().getName());
                holder.textMaterialArtwork.setText(material);
            }

            // A null or non-positive price shows the contact text at size 11 instead. A positive
            // price drops any fraction, so 1500.75 shows as 1500 at size 14.
            if (artwork.getPrice() != null && artwork.getPrice().intValue() > 0) {
                holder.textPriceArtwork.setText(""+artwork.getPrice().intValue());
                holder.textPriceArtwork.setTextSize(14);
                // The currency follows the number with a leading space, and it is cleared whenever
                // it is absent so a recycled row keeps no old currency.
                if (artwork.getCurrency() != null) {
                    String currency = ListDataToArtwork.getCurrencies().getTranslatedValue(artwork.getCurrency().getName());
                    holder.textCurrencyArtwork.setText(" " + currency);
                } else {
                    holder.textCurrencyArtwork.setText("");
                }
            } else {
                holder.textPriceArtwork.setText(R.string.contact_know_price);
                holder.textPriceArtwork.setTextSize(11);
                holder.textCurrencyArtwork.setText("");
            }

            // The style row is set to VISIBLE or GONE on every bind, so a recycled row never shows
            // the last artwork's style block.
            if(artwork.getArtistic_style() != null){
                holder.parentArtisticStyleArtworkMeta.setVisibility(View.VISIBLE);
                String artistic_style = ListDataToArtwork.getListArtisticStyles().getTranslatedValue(artwork.getArtistic_style().getName());
                holder.textStyleArtwork.setText(artistic_style);
            }else{
                holder.parentArtisticStyleArtworkMeta.setVisibility(View.GONE);
            }

            if(artwork.getMaterial() != null){
                holder.parentArtisticMaterialArtworkMeta.setVisibility(View.VISIBLE);
                String material = ListDataToArtwork.getMaterials().getTranslatedValue(artwork.getMaterial().getName());
                holder.textMaterialArtwork.setText(material);
            }else{
                holder.parentArtisticMaterialArtworkMeta.setVisibility(View.GONE);
            }

            // INVISIBLE, not GONE, keeps the sold marker's space in the layout when the artwork is
            // in stock.
            if (getArtworkList().get(position).getIn_stock()) {
                holder.soldDataInfoArtwork.setVisibility(View.INVISIBLE);
            } else {
                holder.soldDataInfoArtwork.setVisibility(View.VISIBLE);
            }

            Integer yearNumber = null;
            // A year that cannot be parsed is reported to Sentry and then handled like a missing
            // year: yearNumber stays null and the year row is hidden.
            try {
                yearNumber = Integer.valueOf(artwork.getYear());
            } catch (NumberFormatException nfe) {
                Sentry.captureException(nfe.fillInStackTrace());
            }
            if (artwork.getYear() == null || yearNumber == null) {
                holder.linearYearArtworkMeta.setVisibility(View.GONE);
            } else {
                holder.linearYearArtworkMeta.setVisibility(View.VISIBLE);
                String yearArtworkText = ""+artwork.getYear();
                holder.textYearArtwork.setText(yearArtworkText);
            }

            // An empty description collapses both text views to zero height and hides the frame,
            // so nothing of the description shows.
            if(artwork.getDescription().length() == 0){
                holder.textDescriptionArtwork.setHeight(0);
                holder.textDescriptionMetaArtwork.setHeight(0);
                holder.artworkDescriptionImage.setImageBitmap(null);
                holder.artworkDialogDescriptionFrame.setVisibility(View.GONE);

            }else{
                // A recycled holder may come with the description hidden or collapsed: the frame,
                // its label and plus show again, and the text is measured at its full height.
                holder.artworkDialogDescriptionFrame.setVisibility(View.VISIBLE);
                holder.textDescriptionMetaArtwork.setMaxLines(Integer.MAX_VALUE);
                holder.artworkDescriptionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.plus, null));
                holder.textDescriptionArtwork.setMaxLines(Integer.MAX_VALUE);
                holder.textDescriptionArtwork.setText(artwork.getDescription());
                // The full height can be read only after layout. The listener removes itself first
                // so it runs once per bind, then stores the measured height and collapses the text
                // to 50 pixels.
                holder.textDescriptionArtwork.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            holder.textDescriptionArtwork.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            holder.textDescriptionArtwork.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // This height is what descriptionArtworkOpenClose expands the text to
                        // later.
                        holder.heighArtworkDescription = holder.textDescriptionArtwork.getMeasuredHeight();
                        holder.textDescriptionArtwork.setHeight(PIXELS_DEFAULT_BIOGRAFY);
                    }
                });
            }

            // The icon and the text both toggle the same shared flag, so either one opens or
            // closes the description.
            holder.artworkDescriptionImage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    descriptionArtworkOpenClose(holder);
                }
            });

            holder.textDescriptionArtwork.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    descriptionArtworkOpenClose(holder);
                }
            });



            // Putting the plain artwork back over any room image in the main view, telling the
            // view which position was picked, and clearing the wall overlay together return the
            // row to its normal look.
            holder.imageDataImageMini.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = HTTPService.URL + artwork.getResources().get(0).getDefaultImage();
                    Picasso.get()
                            .load(path)
                            .transform(new RoundedCornersTransformation(3, 5))
                            .into(holder.imageDataInfoView);
                    view.goToSelectArtwork(position);
                    holder.imageDataInfoViewOverRoom.setImageBitmap(null);
                }
            });

            // The measures are parsed as whole centimetres and captured for the room listeners
            // below.
            final int measureX_inCM = Integer.valueOf(artwork.getMeasurement_x());
            final int measureY_inCM = Integer.valueOf(artwork.getMeasurement_y());

            // The room list is stored on the holder because positioningInWall reads it again by
            // index when a thumbnail is tapped.
            holder.rooms = RoomDataModel.getInstance().getEnableRooms(measureX_inCM, measureY_inCM);

            // Up to three rooms are used, with indexes 0, 1 and 2 going to the left, center and
            // right thumbnails. A thumbnail gets a listener only if its room exists; otherwise it
            // is cleared of what a recycled holder showed.
            if (holder.rooms.size() >= 1) {
                Picasso.get().load(holder.rooms.get(0).getImage()).into( holder.imageRoomLeft);
                holder.imageRoomLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positioningInWall(holder, measureX_inCM, measureY_inCM, path, position, 0);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.imageRoomLeft);
                holder.imageRoomLeft.setImageDrawable(null);
                holder.imageRoomLeft.setOnClickListener(null);
            }

            if (holder.rooms.size() >= 2) {
                Picasso.get().load(holder.rooms.get(1).getImage()).into( holder.imageRoomCenter);
                holder.imageRoomCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positioningInWall(holder, measureX_inCM, measureY_inCM, path, position, 1);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.imageRoomCenter);
                holder.imageRoomCenter.setImageDrawable(null);
                holder.imageRoomCenter.setOnClickListener(null);
            }

            if (holder.rooms.size() >= 3) {
                Picasso.get().load(holder.rooms.get(2).getImage()).into( holder.imageRoomRight);
                holder.imageRoomRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positioningInWall(holder, measureX_inCM, measureY_inCM, path, position, 2);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.imageRoomRight);
                holder.imageRoomRight.setImageDrawable(null);
                holder.imageRoomRight.setOnClickListener(null);
            }

            // A missing counter shows as 0; a present one goes through double and is cut to an int
            // for display.
            Double likesCounter = (artwork.getLikes_counter() != null) ? artwork.getLikes_counter().doubleValue() : 0;

            holder.artworkInfoDataImageLike.setText(""+likesCounter.intValue());
            // The heart background follows the artwork's liked flag each time the row is bound.
            if (!artwork.getLiked()) {
                holder.artworkInfoDataImageLike.setBackground( activity.getResources().getDrawable(R.drawable.heart_off, null)  );
            } else {
                holder.artworkInfoDataImageLike.setBackground( activity.getResources().getDrawable(R.drawable.heart, null)  );
            }

            // The model, icon and count change at once, before the interactor answers. The count
            // is read again after addOneLikeToCounter or subtractOneLikeToCounter, so the shown
            // number matches the model.
            holder.artworkInfoDataImageLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!artwork.getLiked()) {
                        artwork.setLiked(true);
                        artwork.addOneLikeToCounter();
                        holder.artworkInfoDataImageLike.setBackground( activity.getResources().getDrawable(R.drawable.heart, null)  );
                        // The position is passed on, not the id; addLikeToArtwork looks the
                        // artwork up by it.
                        addLikeToArtwork(position);
                    } else {
                        artwork.setLiked(false);
                        artwork.subtractOneLikeToCounter();
                        holder.artworkInfoDataImageLike.setBackground( activity.getResources().getDrawable(R.drawable.heart_off, null)  );
                        removeLikeToArtwork(position);
                    }
                    Double likesCounter = (artwork.getLikes_counter() != null) ? artwork.getLikes_counter().doubleValue() : 0;
                    holder.artworkInfoDataImageLike.setText(""+likesCounter.intValue());
                }
            });

            // The QR listener is set last and, like the other listeners, only for rows with a
            // resource.
            configureQRButton(holder, artwork);

        }


    }

    /**
     * Nothing is generated when the row is bound. Each tap builds the encrypted code from the
     * artist and id, turns it into a QR bitmap and shows it in a popup.
     */
    private void configureQRButton(ArtworkInfoDataHolder holder, final ArtworkInfoData artwork){

        holder.popupQrImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //Generate Code
                String code = new GetEncryptedDataFromArtwork(artwork.getArtist(), artwork.getId()).execute();
                //Generate QR IMAGE
                GetImageQRFromCode getImageQRFromCode = new GetImageQRFromCode(code);
                // execute returns the bitmap directly, so it is ready before the popup opens.
                Bitmap imageQR = getImageQRFromCode.execute();
                //open popup
                openQRGenerated(imageQR);
            }
        });

    }

    private void openQRGenerated(Bitmap image){
        OpenPopup openPopup = new OpenPopup(activity);
        // The popup's root view is searched for the image view that shows the QR.
        View myPopup = openPopup.execute(R.layout.qr_popup_artwork);

        ImageView imageQR = (ImageView) myPopup.findViewById(R.id.qr_popup_artwork_image);
        imageQR.setImageBitmap(image);
    }



    /**
     * Height in pixels of a collapsed description, used both after the first measure and when
     * closing.
     */
    public static final int PIXELS_DEFAULT_BIOGRAFY = 50;
    /**
     * With the flag false the text expands to its stored height and the icon becomes minus; with
     * it true the text goes back to 50 pixels and the icon to plus. The flag flips after each
     * call.
     */
    private void descriptionArtworkOpenClose(ArtworkInfoDataHolder holder){
        if (openArtworkDescription) {
            holder.textDescriptionArtwork.setHeight(PIXELS_DEFAULT_BIOGRAFY);
            holder.artworkDescriptionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.plus, null));
        } else {
            holder.textDescriptionArtwork.setHeight(holder.heighArtworkDescription);
            holder.artworkDescriptionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.minus, null));
        }
        openArtworkDescription = !openArtworkDescription;

    }


    /**
     * The room photo replaces the artwork in the main view first. The overlay is placed only in
     * onSuccess, because its size depends on the room image being laid out; a load error is only
     * reported.
     */
    private void positioningInWall(final ArtworkInfoDataHolder holder, final int measureX_inCM, final int measureY_inCM, final String path, final int position, final int indexRoom) {

        Picasso.get()
                .load(holder.rooms.get(indexRoom).getImage()).into(holder.imageDataInfoView, new Callback() {
            @Override
            public void onSuccess() {
                posisioningInWallSuccess(holder, measureX_inCM, measureY_inCM, path, position, indexRoom);
            }

            @Override
            public void onError(Exception e) {
                Sentry.captureException(e.fillInStackTrace());
            }
        });
    }

    /**
     * Clears any earlier overlay, then waits for the next layout of the main view before it
     * measures and places the artwork.
     */
    private void posisioningInWallSuccess(final ArtworkInfoDataHolder holder, final int measureX_inCM, final int measureY_inCM, final String path, final int position, final int indexRoom) {

        holder.imageDataInfoViewOverRoom.setImageBitmap(null);

        holder.imageDataInfoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageDataInfoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    holder.imageDataInfoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Both sizes are taken after layout, when the room image already fills the view.
                final int heighImageView = holder.imageDataInfoView.getMeasuredHeight();
                final int widthImageView = holder.imageDataInfoView.getMeasuredWidth();
                Size sizeArtworkOnWall = RoomDataModel.getInstance().getSizeArtworkInWall(measureX_inCM, measureY_inCM, holder.rooms.get(indexRoom));
                // The wall size in room-image pixels is scaled by view height over image height.
                // For a wall size of 200 by 100, a view 600 high and a room image 1200 high, this
                // gives 100 by 50.
                final int new_width = (sizeArtworkOnWall.getWidth() * heighImageView) / holder.rooms.get(indexRoom).getImage_size_height_pixels();
                final int new_height = (sizeArtworkOnWall.getHeight() * heighImageView) / holder.rooms.get(indexRoom).getImage_size_height_pixels();

                // Integer division can truncate a small artwork to 0; then nothing is overlaid and
                // the view is not told which position was picked.
                if (new_width != 0 && new_height != 0) {
                    Picasso.get()
                            .load(path)
                            .resize(new_width, new_height)
                            .transform(new RoundedCornersTransformation(5, 5))
                            .into(holder.imageDataInfoViewOverRoom);

                    // WRAP_CONTENT lets the overlay take the resized bitmap's size, and only the
                    // top and left margins position it.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    Point marginOnRoom = RoomDataModel.getInstance().getMarginArtworkInWall(measureX_inCM, measureY_inCM, holder.rooms.get(indexRoom));
                    // Margins scale from room-image pixels to the view and add 10dp. With x 400, a
                    // view 800 wide and an image 1600 wide, the left margin is 200 pixels plus
                    // 10dp.
                    int marginLeft = marginOnRoom.x * widthImageView / holder.rooms.get(indexRoom).getImage_size_width_pixels() + (int) Pixels.convertDpToPx(activity.getApplicationContext(), 10);
                    int marginTop = marginOnRoom.y * heighImageView / holder.rooms.get(indexRoom).getImage_size_height_pixels() + (int) Pixels.convertDpToPx(activity.getApplicationContext(), 10);
                    params.setMargins(marginLeft, marginTop, 0, 0);
                    holder.imageDataInfoViewOverRoom.setLayoutParams(params);

                    // The view is told of the position only once an overlay has been placed.
                    view.goToSelectArtwork(position);
                }


            }
        });

        // The tracking event below is raised as soon as the room image loads, whether or not an
        // overlay is placed later.
        holder.imageDataInfoView.invalidate();
        TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_ARTWORK_ROOM, path);
    }


    @Override
    public int getItemCount() {
        // A list that was never set reads as empty, so the RecyclerView can be attached before
        // data arrives.
        if (getArtworkList() != null)
            return getArtworkList().size();
        return 0;
    }

    public List<ArtworkInfoData> getArtworkList() {
        return artworkList;
    }

    /**
     * The list is kept by reference, so updateLanding and removeIf in showArtworkFromArtist change
     * this same object.
     */
    public void setArtworkList(List<ArtworkInfoData> artworkList) {
        this.artworkList = artworkList;
    }

    @Override
    public void addLikeToArtwork(Integer position) {
        // The interactor gets both the id and the position, and the success handler below looks
        // the artwork up by an index, not by an id.
        ArtworkInfoData artwork = getArtworkList().get(position);
        interactor.addLikeToArtwork(artwork.getId(), position);
    }

    @Override
    public void addLikeToArtworkSuccess(Integer idArtwork) {
        // The value is used as an index into artworkList, as addLikeToArtwork handled it, so the
        // list must not have shrunk in between.
        ArtworkInfoData artwork = getArtworkList().get(idArtwork);
        String newValue = SharePreferencesApi.get(activity, "ADDLIKETOARTWORK", "");
        // The liked id is appended to the stored add list and its entries are taken out of the
        // stored remove list, so one id is not kept in both. Longer ids that contain it stay.
        newValue = newValue.concat(ConstantsCodes.SEPARATOR).concat("" + artwork.getId());
        SharePreferencesApi.put(activity, "ADDLIKETOARTWORK", newValue);

        newValue = SharePreferencesApi.get(activity, "REMOVELIKETOARTWORK", "");
        newValue = newValue.replaceAll(ConstantsCodes.SEPARATOR + artwork.getId() + "(?=" + ConstantsCodes.SEPARATOR + "|$)", "");
        SharePreferencesApi.put(activity, "REMOVELIKETOARTWORK", newValue);
    }

    @Override
    public void removeLikeToArtwork(Integer position) {
        ArtworkInfoData artwork = getArtworkList().get(position);
        interactor.removeLikeToArtwork(artwork.getId(), position);
    }

    @Override
    public void removeLikeToArtworkSuccess(Integer idArtwork) {
        // Mirrors addLikeToArtworkSuccess with the two keys swapped: the id is appended to the
        // remove list and taken out of the add list.
        ArtworkInfoData artwork = getArtworkList().get(idArtwork);
        String newValue = SharePreferencesApi.get(activity, "REMOVELIKETOARTWORK", "");
        newValue = newValue.concat(ConstantsCodes.SEPARATOR).concat("" + artwork.getId());
        SharePreferencesApi.put(activity, "REMOVELIKETOARTWORK", newValue);

        newValue = SharePreferencesApi.get(activity, "ADDLIKETOARTWORK", "");
        // With separator S, removing id 5 from S5S12S5 leaves S12, because each S5 that is
        // followed by S or the end is dropped.
        newValue = newValue.replaceAll(ConstantsCodes.SEPARATOR + artwork.getId() + "(?=" + ConstantsCodes.SEPARATOR + "|$)", "");
        SharePreferencesApi.put(activity, "ADDLIKETOARTWORK", newValue);
    }

    @Override
    public void updateLanding(List<ArtworkInfoData> list) {
        // Appends to the current list in place, so setArtworkList must have been given a mutable,
        // non-null list. notifyDataSetChanged then rebinds every row, not just the new ones.
        getArtworkList().addAll(list);
        notifyDataSetChanged();
    }
}
