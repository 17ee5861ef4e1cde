/*
 * Runs a four-step form for registering a new artwork. Each step is a Scene swapped into one frame
 * layout with a fade transition. Every Next or Prev button first copies its step's fields into the
 * shared artworkToSave object. The matching goTo method then enters the next scene, refills it
 * from that object and binds its buttons again. The last step picks a photo through ChoosePhoto
 * and crops it with UCrop to the entered width:height ratio. Saving goes through the presenter,
 * which calls back successSaveArtwork to upload the image, then a dialog closes the screen.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.api.ChoosePhoto;
import art.colombia.artclub.api.ConstantsValue;
import art.colombia.artclub.api.ImageAPI;
import art.colombia.artclub.api.RevealAnimation;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.api.strings.BulletTextUtil;
import art.colombia.artclub.contracts.ArtworkContract;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.models.Metadata;
import art.colombia.artclub.models.Resource;
import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.models.list.ListMetadata;
import art.colombia.artclub.presenters.ArtworkPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCrop;

import io.sentry.Sentry;

import java.io.File;

public class ArtworkNewActivity extends Activity implements ArtworkContract.ViewArt {


    /**
     * Built from the root layout and the launching intent; onBackPressed and
     * closeFormArtworkPublished use it to close the screen with the un-reveal animation.
     */
    RevealAnimation mRevealAnimation;

    /**
     * One scene per form step, all sharing root_artwork_new_framelayout as their root. Entering a
     * scene removes the root's children and inflates that layout again, so views found before a
     * transition are gone after it.
     */
    Scene aSceneFirst;
    Scene aSceneSecond;
    Scene aSceneThird;
    Scene aSceneFour;
    /**
     * Fade used for every step change, in both directions.
     */
    Transition fadeTransition;

    /**
     * These hold spinner positions from getSelectedItemPosition, not Metadata ids. They stay null
     * until the step is first left, and the fill methods restore them with setSelection when the
     * user returns to the step.
     */
    Integer artisticStyleSelectedId = null;
    Integer techniqueSelectedId = null;
    Integer materialSelectedId = null;
    Integer currencySelectedId = null;

    /**
     * Shared record of everything typed so far. The cache methods create it lazily and each step
     * writes its own fields into it. The fill methods read it back, so every path into a later
     * step first passes through cacheFirstArtwork.
     */
    ArtworkLanding artworkToSave;
    ImageAPI imageAPI;
    ArtworkContract.Presenter artworkPresenter;

    /**
     * Read from the "artist_id" intent extra, which falls back to 0 when absent; saveArtwork
     * attaches it to the artwork as the artist's id.
     */
    Integer artistId;

    /**
     * Created on each tap of the photo in step four. onActivityResult and
     * onRequestPermissionsResult use the latest instance to finish the pick.
     */
    private ChoosePhoto choosePhoto = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageAPI = new ImageAPI(getApplicationContext());

        Intent intent = getIntent();
        setContentView(R.layout.artwork_new_layout);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.root_artwork_new);

        // The presenter reports back through this view's successSaveArtwork,
        // showMessageErrorNewArtwork and showSuccessNewArtwork.
        artworkPresenter = new ArtworkPresenter(this);
        mRevealAnimation = new RevealAnimation(linearLayout, intent, this);
        artistId = getIntent().getIntExtra("artist_id", 0);
        // The first step's spinners are looked up in the content view set above, before any scene
        // is entered, so they must be filled here. fillFirstView repeats this after each return to
        // step one.
        showTechniques();
        showArtisticStyles();
        showMaterials();
        configureScenes();
        configureSelectPhotoButton();
        configurateStatusBarColor();
    }

    private void configurateStatusBarColor() {


        Window window = getWindow();
        // A light status bar draws dark icons, so they stay visible on the gray color set below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Translucent status must be cleared and system bar backgrounds enabled, otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorGrayPrimary));



    }

    /**
     * Configuración inicial de las escenas. Las cuatro escenas son parte de la animación entre vistas - Fragmentos para el registro del artwork
     */
    private void configureScenes() {
        ViewGroup sceneRoot = (ViewGroup) findViewById(R.id.root_artwork_new_framelayout);

        // getSceneForLayout reuses one Scene per root and layout pair, so these four objects last
        // for the whole activity while their views are rebuilt on each entry.
        aSceneFirst = Scene.getSceneForLayout(sceneRoot, R.layout.artwork_new_layout_first, this);
        aSceneSecond = Scene.getSceneForLayout(sceneRoot, R.layout.artwork_new_layout_second, this);
        aSceneThird = Scene.getSceneForLayout(sceneRoot, R.layout.artwork_new_layout_third, this);
        aSceneFour = Scene.getSceneForLayout(sceneRoot, R.layout.artwork_new_layout_four, this);

        fadeTransition = TransitionInflater.from(this).inflateTransition(R.transition.fade_transition);

        // The first step's button is bound directly here because the initial content is not
        // entered through a scene. goToFirst binds it again after each return.
        configureFirstButton();

    }

    /**
     * Validando la información y el registro de la obra. Nombre, medidas, año, tags.
     * @param check valor proporcionado
     * @return validación
     */
    public boolean isValidText(String check){

        // Only null or a zero-length string fails. A value of only spaces, such as "  ", still
        // counts as valid.
        if(check == null || check.isEmpty())
            return false;
        else
            return true;
    }


    /**
     * Al seleccionar FOTO de la galería - API
     */
    private void dispatchSelectPhotoInGallery(){
        // The listener passes the chosen picture's Uri to cropImage, which starts the UCrop step.
        choosePhoto = new ChoosePhoto(this, new ChoosePhoto.ChooseImageListener() {
            @Override
            public void chooseCROPImage(Uri data) {
                cropImage( data );
            }
        });
        choosePhoto.init();

    }

    /**
     * Cortando la foto
     */
    private void cropImage(Uri uri) {

        // The ratio comes from the width and height saved as text by cacheThirdArtwork. For 60 and
        // 90 the crop box is held to 60:90, that is 2:3. If either value is zero or negative, no
        // crop starts and the photo stays as it was.
        Integer x = Integer.valueOf(artworkToSave.getMeasurement_x());
        Integer y = Integer.valueOf(artworkToSave.getMeasurement_y());
        if(x > 0 && y > 0){
            // The timestamp gives every crop its own cache file, so cropping again under the same
            // name writes a new file. A path separator in the name becomes "_".
            long timeStamp = System.currentTimeMillis();
            // The cropped PNG goes to the app cache directory and is capped at 2000 by 2000
            // pixels. start(this) returns the result to onActivityResult under UCrop.REQUEST_CROP.
            UCrop.of(
                    uri,
                    Uri.fromFile( new File(getCacheDir(),  artworkToSave.getName().replace(File.separatorChar, '_') + timeStamp +  "_CROP.png") ) )
                    .withAspectRatio(x, y)
                    .withMaxResultSize( 2000  , 2000 )
                    .start(this);

        }
    }

    /**
     * Despues de la foto cropeada
     */
    private void showPhoto(Uri resultUri) {
        // Shows the cropped file and re-enables the save button that configurateFourButtons
        // disabled on entering step four.
        ImageView fullPhoto = (ImageView) findViewById(R.id.artwork_new_photo);
        fullPhoto.setImageURI( resultUri );
        ((Button)findViewById(R.id.artwork_new_next_button_save)).setEnabled(true);

    }

    /**
     * Salvando datos iniciales del artwork
     */
    private void cacheFirstArtwork() {

        // The first step to be left creates the record; later calls keep adding to the same
        // object.
        if(artworkToSave == null)
            artworkToSave = new ArtworkLanding();


        EditText nameArtworkView = (EditText) findViewById(R.id.artwork_new_name);
        artworkToSave.setName(nameArtworkView.getText().toString());

        Spinner artisticStylesView = (Spinner) findViewById(R.id.artwork_new_artistic_styles);
        // The cast holds because every spinner adapter is built from a ListMetadata of Metadata
        // items. The position is kept beside the item so the selection can be restored after the
        // spinner is inflated again.
        Metadata artisticStyle =  (Metadata) artisticStylesView.getSelectedItem();
        artworkToSave.setArtistic_style(artisticStyle);
        artisticStyleSelectedId = artisticStylesView.getSelectedItemPosition();

        Spinner techniquesView = (Spinner) findViewById(R.id.artwork_new_techniques);
        Metadata technique =  (Metadata) techniquesView.getSelectedItem();
        artworkToSave.setTechnique(technique);
        techniqueSelectedId = techniquesView.getSelectedItemPosition();

        Spinner materialsView = (Spinner) findViewById(R.id.artwork_new_materials);
        Metadata material =  (Metadata) materialsView.getSelectedItem();
        artworkToSave.setMaterial(material);
        materialSelectedId = materialsView.getSelectedItemPosition();
    }

    /**
     * Salvando descripción del artwork
     */
    private void cacheSecondArtwork() {

        if(artworkToSave == null)
            artworkToSave = new ArtworkLanding();

        // Stores the text as typed, empty string included; fillSecondView only writes it back when
        // it is non-empty.
        EditText descriptionArtworkView = (EditText) findViewById(R.id.artwork_new_description);
        artworkToSave.setDescription(descriptionArtworkView.getText().toString());
    }

    /**
     * Salvando precio, medidas, año, tags y disponibilidad
     */
    private void cacheThirdArtwork() {

        if(artworkToSave == null)
            artworkToSave = new ArtworkLanding();

        // Each field is read in its own try block, so one failure is sent to Sentry and the rest
        // are still saved. For example, an empty or non-numeric price such as "abc" makes
        // Double.valueOf throw, leaving the price unchanged (null on the first pass).
        try {
            EditText priceArtworkView = (EditText) findViewById(R.id.artwork_new_price);
            artworkToSave.setPrice(Double.valueOf(priceArtworkView.getText().toString()));
        } catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }

        // The selection is stored both as the Metadata object and as its position, like the
        // spinners of step one.
        Spinner currenciesView = (Spinner) findViewById(R.id.artwork_new_currencies);
        Metadata currency =  (Metadata) currenciesView.getSelectedItem();
        artworkToSave.setCurrency(currency);
        currencySelectedId = currenciesView.getSelectedItemPosition();

        try {
            EditText measurement_x_view = (EditText) findViewById(R.id.artwork_new_measure_width);
            // Stored as raw text. validateThirdPage checks it is non-empty and cropImage later
            // parses it as an integer.
            artworkToSave.setMeasurement_x(measurement_x_view.getText().toString());
        }catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }

        try {
            EditText measurement_y_view = (EditText) findViewById(R.id.artwork_new_measure_height);
            artworkToSave.setMeasurement_y(measurement_y_view.getText().toString());
        }catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }

        try {
            EditText year = (EditText) findViewById(R.id.artwork_new_year);
            artworkToSave.setYear(year.getText().toString());
        }catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }

        try {
            EditText tags = (EditText) findViewById(R.id.artwork_new_tags);
            artworkToSave.setTags(tags.getText().toString());
        }catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }

        try {
            // The checked state is handed to setIn_stock as it is.
            CheckBox is_sold = (CheckBox) findViewById(R.id.artwork_new_sold);
            artworkToSave.setIn_stock(is_sold.isChecked());
        }catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }


    }

    /**
     * Salvo el recurso (Foto)
     */
    private void cacheFourArtwork() {
        if(artworkToSave == null)
            artworkToSave = new ArtworkLanding();

        // Leaving step four backwards keeps the current photo, so fillFourView can show it again
        // on return.
        saveResource();

    }

    /**
     * Salvo el recurso (Foto)
     */
    private void saveResource() {

        ImageView imageView = (ImageView) findViewById(R.id.artwork_new_photo);
        // With no drawable, nothing is stored and any earlier resource stays.
        if(imageView.getDrawable() != null){

            try {
                // Assumes the image view holds a BitmapDrawable; any other drawable throws a
                // ClassCastException, which the catch below sends to Sentry.
                Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();

                Resource resource = new Resource();
                resource.setImageBitmap(bitmap);
                resource.setFeatured(true);

                // Slot 0 is replaced rather than appended on later calls, so the list keeps a
                // single featured resource. successSaveArtwork relies on exactly one.
                if(artworkToSave.getResources() == null || artworkToSave.getResources().size()<1)
                    artworkToSave.addResource(resource);
                else
                    artworkToSave.setResource(0,resource);

            } catch (Exception e) {
                Sentry.captureException(e.fillInStackTrace());
            }

        }

    }

    /**
     * Salvo el Artwork
     */
    private void saveArtwork() {

        // The wait animation is raised over the form and plays until a result dialog closes the
        // screen.
        LottieAnimationView activityIndicator  = (LottieAnimationView) findViewById(R.id.new_artwork_wait);
        activityIndicator.setVisibility(View.VISIBLE);
        activityIndicator.bringToFront();
        activityIndicator.playAnimation();

        // Records an analytics event carrying the artwork name before the save request.
        TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_NEW_ARTWORK, artworkToSave.getName());

        // Only the id is set on the artist; that id is all the artwork carries to identify its
        // owner.
        ArtistLanding artist = new ArtistLanding();
        artist.setId(artistId);
        artworkToSave.setArtist(artist);
        artworkToSave.setActive(true);
        artworkToSave.setPublished(true);
        // The result arrives asynchronously through successSaveArtwork or
        // showMessageErrorNewArtwork.
        artworkPresenter.saveArtwork(artworkToSave);
    }

    private void goToFirst() {
        // The order matters: the scene must be entered first so that the fill and button methods
        // find the newly inflated views.
        TransitionManager.go(aSceneFirst, fadeTransition);
        fillFirstView();
        configureFirstButton();
    }

    private void goToSecond() {

        TransitionManager.go(aSceneSecond, fadeTransition);
        fillSecondView();
        configurateSecondButtons();
    }

    private void goToThird() {

        TransitionManager.go(aSceneThird, fadeTransition);
        fillThirdView();
        configurateThirdButtons();

    }

    private void goToFour() {
        TransitionManager.go(aSceneFour, fadeTransition);
        fillFourView();
        configurateFourButtons();
    }

    /**
     * Valida los campos para continuar al siguiente formulario y activa los botones en la primera vista
     */
    private void configureFirstButton() {
        Button makeSceneTransition = (Button) findViewById(R.id.artwork_new_next_button_first);
        makeSceneTransition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cached before validating because the check reads the name from artworkToSave
                // rather than from the field.
                cacheFirstArtwork();
                TextInputLayout wrapper_name = (TextInputLayout) findViewById(R.id.new_artwork_wrapper_name);
                // Only the name is required on this step; the spinners always have some selection
                // to store.
                if(!isValidText(artworkToSave.getName())){

                    wrapper_name.setErrorEnabled(true);
                    wrapper_name.setError(getString(R.string.error_text_name_valid));

                }else{
                    wrapper_name.setErrorEnabled(false);
                    goToSecond();
                }

            }
        });
    }


    /**
     * Activa los botones en la segunda vista
     */
    private void configurateSecondButtons() {

        Button makeSceneTransitionPrevSecond = (Button) findViewById(R.id.artwork_new_button_prev_second);
        makeSceneTransitionPrevSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both directions cache the description, so going back to step one does not lose
                // it.
                cacheSecondArtwork();
                goToFirst();
            }
        });

        Button makeSceneTransitionNextSecond = (Button) findViewById(R.id.artwork_new_button_next_second);
        makeSceneTransitionNextSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheSecondArtwork();
                goToThird();
            }
        });

    }

    /**
     * Activa los botones en la vista del Tab 3
     */
    private void configurateThirdButtons() {

        Button makeSceneTransitionPrevThird = (Button) findViewById(R.id.artwork_new_next_button_prev_third);
        makeSceneTransitionPrevThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back caches step three without validating, so half-filled values survive
                // the round trip.
                cacheThirdArtwork();
                goToSecond();

            }
        });

        Button makeSceneTransitionNextThird = (Button) findViewById(R.id.artwork_new_next_button_next_third);
        makeSceneTransitionNextThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward caches first, then validateThirdPage checks the cached values and
                // only advances when all of them pass.
                cacheThirdArtwork();
                validateThirdPage();
            }
        });

    }

    /**
     * Valida la vista del tercer Tab
     */
    private void validateThirdPage() {
        // Every check runs even after one fails, so all field errors show at once instead of one
        // per tap.
        Boolean next = true;

        TextInputLayout wrapper_width = (TextInputLayout) findViewById(R.id.new_artwork_wrapper_width);
        if(!isValidText(artworkToSave.getMeasurement_x())){

            next = false;
            wrapper_width.setErrorEnabled(true);
            wrapper_width.setError(getString(R.string.error_text_name_width));
            wrapper_width.requestLayout();

        }else{
            wrapper_width.setErrorEnabled(false);
        }

        TextInputLayout wrapper_height = (TextInputLayout) findViewById(R.id.new_artwork_wrapper_height);
        if(!isValidText(artworkToSave.getMeasurement_y())){

            next = false;
            wrapper_height.setErrorEnabled(true);
            wrapper_height.setError(getString(R.string.error_text_height_valid));
            wrapper_height.requestLayout();

        }else{
            wrapper_height.setErrorEnabled(false);
        }

        TextInputLayout wrapper_year = (TextInputLayout) findViewById(R.id.new_artwork_wrapper_year);
        if(!isValidText(artworkToSave.getYear())){
            next = false;
            wrapper_year.setErrorEnabled(true);
            wrapper_year.setError(getString(R.string.error_text_year_valid));
            wrapper_year.requestLayout();

        }else{
            wrapper_year.setErrorEnabled(false);
        }

        TextInputLayout wrapper_tags = (TextInputLayout) findViewById(R.id.new_artwork_wrapper_tags);
        if(!isValidText(artworkToSave.getTags())){
            next = false;
            wrapper_tags.setErrorEnabled(true);
            wrapper_tags.setError(getString(R.string.error_tags_not_found));
            wrapper_tags.requestLayout();

        }else{
            wrapper_tags.setErrorEnabled(false);
        }

        // This runs even when the tags were empty. isValidTags("") fails, so the short-word
        // message replaces the not-found message set just above.
        if(!isValidTags(artworkToSave.getTags())){
            next = false;
            wrapper_tags.setErrorEnabled(true);
            wrapper_tags.setError(getString(R.string.validate_no_words_one_or_two_letters));
            wrapper_tags.requestLayout();

        }else{
            wrapper_tags.setErrorEnabled(false);
        }

        if(next)
            goToFour();

    }

    private boolean isValidTags(String tags) {

        // Splits on commas without trimming, so spaces count toward length. "oil, art" gives "oil"
        // and " art" (3 and 4 characters) and passes. "oil,ab" fails on "ab". Trailing empty
        // pieces are dropped by split, so "oil," passes but "oil,,art" fails on the empty middle
        // piece.
        String v[] = tags.split(",");
        for (String item : v) {

            if (item.length() <= 2) {

                return false;
            }
        }

        return true;
    }

    /**
     * Activa los botones en la cuarta vista
     */
    private void configurateFourButtons() {

        // Step four's back button shares the prev_third id with step three's layout; only one
        // scene is inflated at a time, so the lookup finds the current one.
        Button makeSceneTransitionPrevFour = (Button) findViewById(R.id.artwork_new_next_button_prev_third);
        makeSceneTransitionPrevFour.setOnClickListener(view -> {
            cacheFourArtwork();
            goToThird();
        });

        Button makeSceneTransitionNextSave = (Button) findViewById(R.id.artwork_new_next_button_save);
        // Save starts disabled on entering step four and is enabled again by showPhoto once a
        // cropped photo is displayed.
        makeSceneTransitionNextSave.setEnabled(false);
        makeSceneTransitionNextSave.setOnClickListener(view -> {
            // Disabled on tap so a second submission cannot start while the save runs; nothing in
            // this class enables it again afterwards.
            makeSceneTransitionNextSave.setEnabled(false);
            // The photo is stored first so successSaveArtwork finds it in the resources when the
            // presenter calls back.
            saveResource();
            saveArtwork();
        });
    }

    /**
     * Actualiza la información en el primer Tab
     */
    private void fillFirstView() {

        // Adapters are set again because entering the scene inflated new, empty spinners.
        showTechniques();
        showArtisticStyles();
        showMaterials();

        if(artworkToSave.getName() != null && !artworkToSave.getName().isEmpty()){
            ((TextView) findViewById(R.id.artwork_new_name)).setText(artworkToSave.getName());
        }

        // Positions are restored after the adapters are set; setSelection on a spinner without
        // items would have nothing to select.
        if(artisticStyleSelectedId != null){
            ((Spinner) findViewById(R.id.artwork_new_artistic_styles)).setSelection(artisticStyleSelectedId);
        }

        if(techniqueSelectedId != null){
            ((Spinner) findViewById(R.id.artwork_new_techniques)).setSelection(techniqueSelectedId);
        }

        if(materialSelectedId != null){
            ((Spinner) findViewById(R.id.artwork_new_materials)).setSelection(materialSelectedId);
        }

    }

    /**
     * Actualiza la información en el segundo Tab
     */
    private void fillSecondView() {

        if(artworkToSave.getDescription() != null && !artworkToSave.getDescription().isEmpty()){
            ((TextView) findViewById(R.id.artwork_new_description)).setText(artworkToSave.getDescription());
        }

    }

    /**
     * Actualiza la información en el tercer Tab
     */
    private void fillThirdView() {
        showCurrencies();

        // The Double is written back through string concatenation, so 1500 appears as "1500.0".
        if(artworkToSave.getPrice()!=null){
            ((TextView) findViewById(R.id.artwork_new_price)).setText(artworkToSave.getPrice()+"");
        }

        if(currencySelectedId != null){
            ((Spinner) findViewById(R.id.artwork_new_currencies)).setSelection(currencySelectedId);
        }

        if(artworkToSave.getMeasurement_x()!=null){
            ((TextView) findViewById(R.id.artwork_new_measure_width)).setText(artworkToSave.getMeasurement_x()+"");
        }

        if(artworkToSave.getMeasurement_x()!=null){
            ((TextView) findViewById(R.id.artwork_new_measure_height)).setText(artworkToSave.getMeasurement_y()+"");
        }

        if(artworkToSave.getYear()!=null){
            ((TextView) findViewById(R.id.artwork_new_year)).setText(artworkToSave.getYear()+"");
        }

        if(artworkToSave.getTags()!=null){
            ((TextView) findViewById(R.id.artwork_new_tags)).setText(artworkToSave.getTags());
        }
        ((TextView)findViewById(R.id.new_artwork_tags_rules)).setText(BulletTextUtil.makeBulletList(20, getString(R.string.no_words_one_two_letters),
                getString(R.string.no_special_characters)));

    }

    /**
     * Actualiza la información en el cuarto Tab
     */
    private void fillFourView() {

        ImageView fullPhoto = (ImageView) findViewById(R.id.artwork_new_photo);
        // Tapping the photo starts picking an image, which leads through cropping to showPhoto.
        fullPhoto.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dispatchSelectPhotoInGallery();
            }
        });

        // Restores the featured first resource's bitmap when returning to step four after a photo
        // was already stored.
        if(artworkToSave.getResources() != null && artworkToSave.getResources().size()>=1 &&
                artworkToSave.getResources().get(0).isFeatured() && artworkToSave.getResources().get(0).getImageBitmap()!= null){

            fullPhoto.setImageBitmap(artworkToSave.getResources().get(0).getImageBitmap());
            ((Button) findViewById(R.id.artwork_new_next_button_save)).setEnabled(true);
        }

    }

    /**
     * Muestra la información de las monedas
     */
    private void showCurrencies() {
        // ArrayAdapter shows each Metadata through its toString.
        ArrayAdapter<Metadata> adapter = null;

        ListMetadata currencies = ListDataToArtwork.getCurrencies();

        adapter = new ArrayAdapter<Metadata>(this, android.R.layout.simple_spinner_dropdown_item, currencies);

        Spinner currencySpinner = (Spinner) findViewById(R.id.artwork_new_currencies);
        currencySpinner.setAdapter(adapter);
    }

    /**
     * Muestra la información de los techniques
     */
    private void showTechniques() {
        ArrayAdapter<Metadata> adapter = null;

        ListMetadata techniques = ListDataToArtwork.getListTechniques();

        adapter = new ArrayAdapter<Metadata>(this, android.R.layout.simple_spinner_dropdown_item, techniques);

        Spinner techniquesSpinner = (Spinner) findViewById(R.id.artwork_new_techniques);
        techniquesSpinner.setAdapter(adapter);

    }

    /**
     * Muestra la información de los estilos artisticos
     */
    private void showArtisticStyles() {
        ArrayAdapter<Metadata> adapter = null;

        ListMetadata artisticStyles = ListDataToArtwork.getListArtisticStyles();

        adapter = new ArrayAdapter<Metadata>(this, android.R.layout.simple_spinner_dropdown_item, artisticStyles);

        Spinner artisticStylesSpinner = (Spinner) findViewById(R.id.artwork_new_artistic_styles);
        artisticStylesSpinner.setAdapter(adapter);


    }

    /**
     * Muestra la información de los materiales
     */

    private void showMaterials() {
        ArrayAdapter<Metadata> adapter = null;

        ListMetadata materials = ListDataToArtwork.getMaterials();

        adapter = new ArrayAdapter<Metadata>(this, android.R.layout.simple_spinner_dropdown_item, materials);

        Spinner materialsSpinner = (Spinner) findViewById(R.id.artwork_new_materials);
        materialsSpinner.setAdapter(adapter);
    }

    /**
     * Cerrando la vista de la onda
     */
    @Override
    public void onBackPressed() {
        // Back does not step through the form; from any step it closes the screen with the
        // un-reveal animation.
        mRevealAnimation.unRevealActivity();
    }

    /**
     * Después de elegir las imagenes
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent dataImage) {
        super.onActivityResult(requestCode, resultCode, dataImage);
        // Cancelled picks and crops return a result other than RESULT_OK and are ignored, so the
        // form stays as it was.
        if (resultCode == RESULT_OK ) {

            ImageView fullPhoto = (ImageView) findViewById(R.id.artwork_new_photo);

            // A result carrying a data Uri is treated as a gallery pick. Anything else is treated
            // as a camera shot, using the Uri ChoosePhoto kept for the capture.
            if ( requestCode == ChoosePhoto.CHOOSE_PHOTO_INTENT ) {
                // Get the url from data
                if(dataImage != null && dataImage.getData() != null)
                    choosePhoto.handleGalleryResult(dataImage);
                else
                    choosePhoto.handleCameraResult(choosePhoto.getCameraUri());
            }else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

                // UCrop.getOutput reads the output Uri that cropImage gave it, that is, the cached
                // PNG.
                Uri resultUri = UCrop.getOutput(dataImage);
                showPhoto( resultUri );
            }

        }
    }

    /**
     * Dar permiso de la camara
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the camera permission request is handled. When granted, the photo source dialog
            // is shown again so the user can go on.
            case ChoosePhoto.SELECT_PICTURE_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto.showAlertDialogPhoto();
                }
            }
            break;
        }
    }

    /**
     * Después de que el objeto se guarde de manera exitosa procedemos a guardar la imagen
     */
    @Override
    public void successSaveArtwork(Integer idArtwork) {
        // The upload needs exactly one resource holding a bitmap. The artwork id returned by the
        // save goes to the presenter with the featured flag and the name. Any other case is
        // reported as ERROR_CODE_NOT_IMAGE_SETTED through the presenter's error path.
        if(artworkToSave.getResources() !=null && artworkToSave.getResources().size() == 1){
            if(artworkToSave.getResources().get(0).getImageBitmap() != null)
                artworkPresenter.saveResourceToArtwork(artworkToSave.getResources().get(0).getImageBitmap(), idArtwork, true, artworkToSave.getName());
            else
                artworkPresenter.errorSaveArtwork(ConstantsValue.ERROR_CODE_NOT_IMAGE_SETTED);
        }else{
            artworkPresenter.errorSaveArtwork(ConstantsValue.ERROR_CODE_NOT_IMAGE_SETTED);
        }

    }

    @Override
    public void showMessageErrorNewArtwork(Integer error) {

        // The error code is appended in parentheses to the message, so code 500 ends the text with
        // "(500)". Accepting closes the form.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(getString(R.string.error_saving) + "(" + error + ")")
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        closeFormArtworkPublished();

                    }
                })
                .show();
    }

    @Override
    public void showSuccessNewArtwork() {

        // Accepting this dialog closes the form through the same path as the error dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.success_published)
                .setMessage(getString(R.string.disclaimer1_success_published_artwork))
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        closeFormArtworkPublished();

                    }
                })
                .show();
    }

    private void closeFormArtworkPublished() {
        // Both the success and the error dialogs end here, so the "NEWARTWORKPUBLISHED" preference
        // is set to the string "true" in either case before the screen closes.
        SharePreferencesApi.put(this, "NEWARTWORKPUBLISHED", "true");
        mRevealAnimation.unRevealActivity();
    }


    private void configureSelectPhotoButton() {
    }
}
