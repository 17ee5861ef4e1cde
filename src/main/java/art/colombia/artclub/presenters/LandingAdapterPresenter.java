/*
 * Serves as both the RecyclerView adapter for the landing cards and the landing presenter. Search
 * and listing requests go to a LandingInteractor, which calls back into this class; results are
 * passed on to the view. Each bound ArtworkLanding becomes a card with its image, country flag,
 * tags, like button, share button and QR button. The artwork list is supplied through
 * setArtworkList, and the adapter reads and changes that same list. The like button bound at each
 * position is kept so that like changes made in a dialog can be shown on the card.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.api.CallableOnClick;
import art.colombia.artclub.api.ConstantsValue;
import art.colombia.artclub.api.FileUtil;
import art.colombia.artclub.api.FlingMoveListener;
import art.colombia.artclub.api.GestureDetectorLocal;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.api.Pixels;
import art.colombia.artclub.api.ShareAPI;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.api.TagsAPI;
import art.colombia.artclub.contracts.LandingContract;
import art.colombia.artclub.executors.GetEncryptedDataFromArtwork;
import art.colombia.artclub.executors.GetImageQRFromCode;
import art.colombia.artclub.executors.OpenPopup;
import art.colombia.artclub.interactors.LandingInteractor;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.models.Resource;
import art.colombia.artclub.presenters.adapters.ArtworkLandingHolder;
import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.TrackerFirebase;

import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class LandingAdapterPresenter extends RecyclerView.Adapter<ArtworkLandingHolder> implements LandingContract.Presenter {

	/**
	 * The list handed to setArtworkList is stored as is; cleanLanding, updateLanding and the like
	 * handlers all change that one instance.
	 */
	private List<ArtworkLanding> artworkList;
	/**
	 * Replaced on every bind, so each card's touch listener calls whichever detector was created
	 * last; all four swipe callbacks are empty.
	 */
	private GestureDetector mDetector;

	/**
	 * Indexed by adapter position and filled by addButtonToList during binding;
	 * updateLikesInLandingView reads it to find the button for an artwork index.
	 */
	private List<Button> buttonsLikeToArtworks;
	LandingContract.ViewArt view;
	Activity activity;
	LandingContract.Model interactor;

	public LandingAdapterPresenter(LandingContract.ViewArt view, Activity activity) {
		this.view = view;
		this.activity = activity;
		// The interactor is given this presenter so it can deliver results and like outcomes back
		// here.
		interactor = new LandingInteractor(this);
		buttonsLikeToArtworks = new ArrayList<>();
	}

	@Override
	public void getNextArtworkSearchList(String search) {
		// The country filter comes from a stored preference that defaults to NO and is compared
		// with YES ignoring case; without it an empty country code is sent.
		if(!SharePreferencesApi.get(activity, "SEARCH_IN_MY_COUNTRY_KEY", ConstantsValue.NO).equalsIgnoreCase(ConstantsValue.YES)) {
			interactor.getNextArtworkSearchList(search, "");
		} else {
			String countryCode = LocationApi.getDeviceCountryCode(activity);
			interactor.getNextArtworkSearchList(search, countryCode);

		}
	}

	@Override
	public void getFirstArtworkSearchList(String search) {
		if(!SharePreferencesApi.get(activity, "SEARCH_IN_MY_COUNTRY_KEY", ConstantsValue.NO).equalsIgnoreCase(ConstantsValue.YES)) {
			interactor.getFirstArtworkSearchList(search, "");
		} else {
			String countryCode = LocationApi.getDeviceCountryCode(activity);
			interactor.getFirstArtworkSearchList(search, countryCode);
		}
	}

	@Override
	public void getNextArtworkList(String url) {
		interactor.getNextArtworkList(url);
	}

	@Override
	public void getFirstArtworkList(String search) {
		interactor.getFirstArtworkList(search);
	}


	@Override
	public void showNoArtworksInCountry() {
		view.showNoArtworksInCountry();
	}


	@Override
	public void cleanLanding() {
		if (artworkList != null) {
			// The size is read before clearing so the removal notice covers the rows that existed,
			// e.g. 12 items give a removal of 12 rows starting at position 0.
			int size = artworkList.size();
			artworkList.clear();
			notifyItemRangeRemoved(0, size);
			System.out.println("TOMAS::cleanLanding");
		}
	}

	@Override
	public void showNextArtworkList(List<ArtworkLanding> artworksLanding, int size) {
		if (view != null)
			view.showNewArtworkList(artworksLanding, size);
	}

	@Override
	public void addLikeToArtwork(Integer resource_id) {
		// resource_id is a list index, not an artwork id: the artwork's own id is looked up, and
		// both it and the index go to the interactor.
		ArtworkLanding artworkLanding = getArtworkList().get(resource_id);
		interactor.addLikeToArtwork(artworkLanding.getId(), resource_id);
	}

	@Override
	public void removeLikeToArtwork(Integer resource_id) {
		ArtworkLanding artworkLanding = getArtworkList().get(resource_id);
		interactor.removeLikeToArtwork(artworkLanding.getId(), resource_id);
	}

	@Override
	public void addLikeToArtworkSuccess(Integer resourceId) {
	}

	@Override
	public void removeLikeToArtworkSuccess(Integer resourceId) {

	}

	@Override
	public void updateLikesInLandingView() {
		// These callbacks mirror likes made in a dialog. An index without a registered button is
		// ignored, because there is no card view to update.
		PresenterManager.ActionLikeDialog actionLikeDialog =  new PresenterManager.ActionLikeDialog() {
			@Override
			public void whenAddLikeToDialog(Integer artworkIndex) {
				if(artworkIndex >= buttonsLikeToArtworks.size()) return;
				ArtworkLanding artwork = getArtworkList().get(artworkIndex);
				artwork.setLiked(true);
				artwork.addOneLikeToCounter();
				Button button = buttonsLikeToArtworks.get(artworkIndex);
				updateLikeInArtwork(artwork, button);
			}

			@Override
			public void whenRemoveLikeToDialog(Integer artworkIndex) {
				if(artworkIndex >= buttonsLikeToArtworks.size()) return;
				ArtworkLanding artwork = getArtworkList().get(artworkIndex);
				artwork.setLiked(false);
				artwork.subtractOneLikeToCounter();
				Button button = buttonsLikeToArtworks.get(artworkIndex);
				updateLikeInArtwork(artwork, button);
			}
		};
		// Both dialog handlers are registered only once a list exists, since they are given the
		// list itself.
		if(getArtworkList() != null) {
			PresenterManager.addingLikeFromDialog(activity, getArtworkList(), actionLikeDialog);
			PresenterManager.removingLikeFromDialog(activity, getArtworkList(), actionLikeDialog);
		}
	}

	private void updateLikeInArtwork(ArtworkLanding artwork, Button button) {
		// A missing counter is shown as 0; otherwise the value is truncated to an integer for the
		// label, e.g. 12 becomes "12".
		Double likes = artwork.getLikes_counter() != null ? artwork.getLikes_counter().doubleValue() : 0d;
		button.setText("" + likes.intValue());
		if(!artwork.getLiked()) {
			button.setBackground(activity.getResources().getDrawable( R.drawable.heart_off, null));
		} else {
			button.setBackground(activity.getResources().getDrawable(R.drawable.heart, null));
		}
	}

	public List<ArtworkLanding> getArtworkList() {
		return artworkList;
	}

	public void setArtworkList(List<ArtworkLanding> artworkLanding) {
		this.artworkList = artworkLanding;
	}


	@Override
	public ArtworkLandingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View vista = inflater.inflate(R.layout.landing_artwork_view, viewGroup, false);
		return new ArtworkLandingHolder(vista);
	}


	@Override
	public void onBindViewHolder(ArtworkLandingHolder artworkHolder, int position) {

		ArtworkLanding artworkLanding = getArtworkList().get(position);
		// Only artworks with at least one resource get the full card. Any other artwork just has
		// its minimum card height reset to 0.
		if (getArtworkList().get(position).getResources() != null &&
				getArtworkList().get(position).getResources().size() > 0) {

			// The first resource's default image path is relative, so it is prefixed with the
			// service base URL.
			String url = HTTPService.URL + artworkLanding.getResources().get(0).getDefaultImage();


			// Loaded with rounded corners: RoundedCornersTransformation takes a radius of 3 and a
			// margin of 5.
			Picasso.get().load(url)
					.transform(new RoundedCornersTransformation(3, 5))
					.into(artworkHolder.imageResourceView);

			// Flag of country
			if ((getArtworkList().get(position).getArtist() != null &&
					getArtworkList().get(position).getArtist().getCountry() != null &&
					getArtworkList().get(position).getArtist().getCountry().getImage() != null)) {
				String urlFlag = HTTPService.URL + getArtworkList().get(position).getArtist().getCountry().getImage();
				Picasso.get().load(urlFlag).into(artworkHolder.imageFlagCountry);
			}

			// The sold badge is hidden while the artwork is in stock and shown otherwise.
			if (getArtworkList().get(position).getIn_stock()) {
				artworkHolder.imageSoldCountry.setVisibility(View.INVISIBLE);
			} else {
				artworkHolder.imageSoldCountry.setVisibility(View.VISIBLE);
			}

			artworkHolder.textNameArtwork.setText(artworkLanding.getName());

			// API 23 and below get a smaller title size.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
				artworkHolder.textNameArtwork.setTextSize(18);
			}

			if(artworkLanding.getTags() != null && !artworkLanding.getTags().isEmpty()) {
				// LinkMovementMethod is needed so the clickable tag spans actually receive taps. A
				// tap copies the tag into the main search field, checks the artwork search toggle
				// and logs a Firebase select event.
				artworkHolder.artwork_landing_tags.setMovementMethod(LinkMovementMethod.getInstance());
				artworkHolder.artwork_landing_tags.setText(TagsAPI.getInstance().addClickableTags(artworkLanding.getTags(), new CallableOnClick() {
					@Override
					public void onClick(String textToClick) {
						EditText search = (EditText) activity.findViewById(R.id.main_search_text);
						ToggleButton artist =
								(ToggleButton) activity.findViewById(R.id.artwork_search);
						artist.setChecked(true);
						search.setText(textToClick);
						TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_TAG_SELECT, textToClick);
					}
				}), TextView.BufferType.SPANNABLE);
				artworkHolder.boxTags.setVisibility(View.VISIBLE);
			} else {
				// Holders are recycled, so the tag text is cleared and the box hidden so that a
				// previous artwork's tags never show.
				artworkHolder.artwork_landing_tags.setText("");
				artworkHolder.boxTags.setVisibility(View.GONE);
			}

			String urlImgArtist = HTTPService.URL + artworkLanding.getArtist().getImage();
			Picasso.get().load(urlImgArtist).transform(new CropSquareTransformation())
					.into(artworkHolder.imageArtistView);
			// Tapping the main image opens the detail dialog for this artist and artwork.
			artworkHolder.imageResourceView.setOnClickListener(new LandingClick(artworkLanding.getArtist(),
					artworkLanding.getId(),
					activity));
			mDetector =
					new GestureDetector(activity, new GestureDetectorLocal(new FlingMoveListener() {
						@Override
						public void onLeftToRightSwipe() {
						}

						@Override
						public void onRightToLeftSwipe() {
						}

						@Override
						public void onTopToBottomSwipe() {
						}

						@Override
						public void onBottomToTopSwipe() {
						}
					}));
			artworkHolder.imageResourceView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return mDetector.onTouchEvent(motionEvent);
				}
			});
			updateLikeInArtwork(artworkLanding, artworkHolder.artworkLandingImageLike);
			// The model and the heart are updated first, then the request is sent. The position
			// captured at bind time serves as the list index for the lookup in addLikeToArtwork
			// and removeLikeToArtwork.
			artworkHolder.artworkLandingImageLike.setOnClickListener(view -> {
				if (!artworkLanding.getLiked()) {
					artworkLanding.setLiked(true);
					artworkLanding.addOneLikeToCounter();

					artworkHolder.artworkLandingImageLike.setBackground(activity.getResources().getDrawable(R.drawable.heart, null));
					addLikeToArtwork(position);
				} else {
					artworkLanding.setLiked(false);
					artworkLanding.subtractOneLikeToCounter();

					artworkHolder.artworkLandingImageLike.setBackground(activity.getResources().getDrawable(R.drawable.heart_off, null));
					removeLikeToArtwork(position);
				}
				// The counter label is refreshed after the increment or decrement, with a null
				// counter shown as 0.
				Double likes = artworkLanding.getLikes_counter() != null ? artworkLanding.getLikes_counter().doubleValue() : 0D;
				artworkHolder.artworkLandingImageLike.setText("" + likes.intValue());
			});
		} else {
			artworkHolder.card.setMinimumHeight(0);
		}

		// A position bound again replaces its entry; a new one is added at its index. An index past
		// the end throws, and that is only reported to Sentry, leaving the button unregistered.
		addButtonToList(artworkHolder.artworkLandingImageLike, position);
		// The fields that a share click fills are reset on every bind, so a recycled card starts
		// in its normal layout.
		artworkHolder.disclaimer.setText("");
		artworkHolder.textPriceArtwork.setVisibility(View.GONE);
		artworkHolder.disclaimer_country.setText("");
		artworkHolder.texMeasurementArtwork.setVisibility(View.GONE);
		configureShareButton(artworkHolder, artworkLanding);
		configureQRButton(artworkHolder, artworkLanding);
	}

	private void configureQRButton(ArtworkLandingHolder artworkHolder, ArtworkLanding artworkLanding) {
		// On click, an encrypted payload is built from the artist and artwork ids. It is turned
		// into a QR bitmap and shown in a popup, all in sequence on the click.
		artworkHolder.imageQROpen.setOnClickListener(view -> {
			GetEncryptedDataFromArtwork encrypter = new GetEncryptedDataFromArtwork(
				artworkLanding.getArtist().getId(),
				artworkLanding.getId());
			String url = encrypter.execute();
			GetImageQRFromCode code = new GetImageQRFromCode(url);
			Bitmap bitmap = code.execute();
			openQRGenerated(bitmap);
		});
	}

	private void openQRGenerated(Bitmap bitmap) {
		OpenPopup openPopup = new OpenPopup(activity);
		View v = openPopup.execute(R.layout.qr_popup_artwork);
		ImageView qrCode = v.findViewById(R.id.qr_popup_artwork_image);
		qrCode.setImageBitmap(bitmap);
	}

	/**
	 * Sharing happens in two phases. The click switches the card into share mode, showing owner,
	 * location, price and measurements and hiding like, tags and share. Then a one-time layout
	 * listener captures the card as a PNG, restores the normal layout and opens a share chooser.
	 */
	private void configureShareButton(ArtworkLandingHolder holder, ArtworkLanding artwork) {
		holder.shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.disclaimer.setText(
						activity.getString(R.string.owned_by) + " " +
								artwork.getArtist().getCompleteName());
				holder.disclaimer_country.setText(
						(artwork.getArtist().getCountry() != null ? artwork.getArtist().getCountry().getName() : "")
								+ " " +
								(artwork.getArtist().getCity() != null ? artwork.getArtist().getCity().getName() : ""));

				// A price appears only when positive and is truncated, e.g. 250.7 shows as "US $
				// 250".
				if (artwork.getPrice().intValue() > 0) {
					holder.textPriceArtwork.setVisibility(View.VISIBLE);
					holder.textPriceArtwork.setText("US $ " + artwork.getPrice().intValue() );
					holder.textPriceArtwork.setHeight((int) Pixels.convertDpToPx(
							activity.getApplicationContext(), 20));
				} else {
					holder.textPriceArtwork.setVisibility(View.GONE);
				}
				holder.artworkLandingImageLike.setVisibility(View.INVISIBLE);

				holder.texMeasurementArtwork.setText(artwork.getMeasureComplete());

				holder.texMeasurementArtwork.setVisibility(View.VISIBLE);
				holder.boxTags.setVisibility(View.GONE);
				holder.textNameArtwork.setTextSize(16);
				holder.shareButton.setVisibility(View.GONE);
				// Invalidate and wait for the next global layout, so the bitmap is taken after the
				// share-mode content has been laid out.
				holder.artworkShare.invalidate();
				ViewTreeObserver vto = holder.artworkShare.getViewTreeObserver();

				// Capture the card once it has been laid out with the share details, then restore it
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself first, so each share click produces a single
						// capture; below API 16 only the older method name exists.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							holder.artworkShare.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							holder.artworkShare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						try {
							File file = new File(activity.getApplicationContext().getCacheDir(), "images");

							file.mkdirs();

							// The file name is the title with spaces and path separators removed,
							// e.g. "Blue Sky" becomes "BlueSky.png". The same name is passed to
							// createImageUri.
							String name = holder.textNameArtwork.getText().toString().replace(" ", "").replace(File.separator, "").trim();

							// The image goes to images/<name>.png under the cache directory,
							// overwriting any earlier capture of a title with the same name.
							FileOutputStream outputStream = new FileOutputStream(file + "/" + name + ".png");
							Bitmap bitmap = ShareAPI.getBitmapFromView(holder.artworkShare);
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
							outputStream.close();
							holder.disclaimer.setText("");
							holder.disclaimer_country.setText("");
							holder.textPriceArtwork.setVisibility(View.GONE);
							holder.textPriceArtwork.setText("");
							holder.texMeasurementArtwork.setText("");
							holder.texMeasurementArtwork.setVisibility(View.GONE);
							// Restores the normal state, with a title size of 20 in place of the
							// share mode's 16.
							holder.textNameArtwork.setTextSize(20);
							holder.artworkLandingImageLike.setVisibility(View.VISIBLE);
							holder.boxTags.setVisibility(View.VISIBLE);
							holder.shareButton.setVisibility(View.VISIBLE);


							// The chooser opens only when FileUtil returns a URI for the saved
							// name; otherwise the card is restored and nothing is shared.
							Uri uri = FileUtil.getInstance().createImageUri(name);
							if (uri != null) {
								Intent actionSend = new Intent();
								actionSend.setAction(Intent.ACTION_SEND);
								// The read grant lets the receiving app open the content URI
								// passed as the stream extra.
								actionSend.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								actionSend.setDataAndType(uri, activity.getContentResolver().getType(uri));
								actionSend.putExtra(Intent.EXTRA_STREAM, uri);
								actionSend.setType("image/png");
								// Text sent alongside the image, inviting the recipient to install
								// the app from its store page.
								String share = "Instala la aplicaci\u00f3n " + activity.getString(R.string.app_name) + "\n\nhttps://play.google.com/store/apps/details?id=art.colombia.artclub";
								actionSend.putExtra(Intent.EXTRA_TEXT, share);
								TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_SHARE, artwork.getFullDescription());
								activity.startActivity(Intent.createChooser(actionSend, activity.getString(R.string.chooseApp)));
							}

						} catch (IOException e) {
							Sentry.captureException(e);
						}
					}
				});
			}
		});
	}

	/**
	 * id is the adapter position the button was bound at, e.g. with 3 entries, id 1 replaces an
	 * entry and id 3 appends.
	 */
	private void addButtonToList(Button button, int id) {
		try {
			if (id < buttonsLikeToArtworks.size()) {
				buttonsLikeToArtworks.set(id, button);
			} else {
				buttonsLikeToArtworks.add(id, button);
			}
		} catch (IndexOutOfBoundsException e) {
			Sentry.captureException(e.fillInStackTrace());
		}
	}


	@Override
	public void onViewRecycled(ArtworkLandingHolder holder) {
		super.onViewRecycled(holder);
	}

	@Override
	public int getItemCount() {
		if (getArtworkList() != null)
			return (getArtworkList().size());
		else return 0;
	}


	/**
	 * Appends to the list set by setArtworkList and redraws every row.
	 */
	public void updateLanding(List<ArtworkLanding> listLanding) {
		getArtworkList().addAll(listLanding);
		notifyDataSetChanged();
	}

	/**
	 * An empty result shows the not-found view and leaves the current cards in place. Otherwise
	 * the list is cleared and refilled with the new items.
	 */
	public void cleanLanding(List<ArtworkLanding> listLanding) {
		if (listLanding.size() == 0) {

			view.showNotFoundView();

		} else {
			if (getArtworkList() != null)
				getArtworkList().clear();

			notifyDataSetChanged();

			updateLanding(listLanding);
		}

	}

}
