/*
 * Shows an artist's profile with their artworks. onCreate reads the ArtistLanding from the
 * "artist" extra and the "artwork_select" id, fills in image, name, biography and e-mail, and has
 * an ArtworkDataDialogView load the artworks. A bottom navigation swaps between the artworks panel
 * and the biography panel through TraslatePanel. The floating button opens ArtworkNewActivity, and
 * the close-session button ends the session. onResume reloads the artworks when the
 * NEWARTWORKPUBLISHED preference is set, and a left-to-right swipe on the artwork grid, like any
 * finish, leaves with the slideend animation.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.animations.TraslatePanel;
import art.colombia.artclub.api.CallPhone;
import art.colombia.artclub.api.FlingMoveListener;
import art.colombia.artclub.api.GestureDetectorLocal;
import art.colombia.artclub.api.SessionManager;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.views.ArtworkDataDialogView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class UserProfileArtworksActivity extends Activity implements FlingMoveListener {

    private GestureDetector mDetector;
    ArtistLanding artist;
    /**
     * Id of the artwork to select, 0 when the intent has no "artwork_select" extra.
     */
    Integer artworkIdSelect;
    ArtworkDataDialogView view;
    /**
     * Item id of the bottom navigation entry on screen; it starts at the home item so reselecting
     * it does nothing.
     */
    int currentViewInNavigation;

    public UserProfileArtworksActivity(){

        currentViewInNavigation = R.id.navigation_artwork_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_information_workart);
        // getSerializableExtra returns null when the extra is missing, and the artist-dependent
        // block below is then skipped entirely.
        final Object artistObj = getIntent().getSerializableExtra("artist");
        artworkIdSelect = getIntent().getIntExtra("artwork_select",0);

        // The navigation listener is set up whether or not an artist arrived.
        configurateNavigationArtwork();
        if(artistObj != null && artistObj instanceof ArtistLanding){
            artist = (ArtistLanding) artistObj;
            TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_ARTIST_SESSION_ARTWORK, artist.getFirebaseSelect());
            view = new ArtworkDataDialogView(this);
            // Loads the artist's artworks by id, passing along the artwork to select.
            view.getArtworksFromArtist(artist.getId(), artworkIdSelect,true);
            ImageView artistImage = (ImageView) findViewById(R.id.artwork_dialog_artist_image);
            if(artist.getImage() != null){
                // An image path that already contains HTTPService.URL is used as is; otherwise it
                // is treated as relative and the base URL is prefixed, e.g. "/img/a.jpg" becomes
                // HTTPService.URL + "/img/a.jpg".
                String urlImageArtist = artist.getImage().contains(HTTPService.URL) ?
                        artist.getImage() :
                        HTTPService.URL + artist.getImage();
                // Picasso loads the image asynchronously, crops it to a square and rounds it with
                // radius 25 and margin 0.
                Picasso.get()
                        .load(urlImageArtist)
                        .transform(new CropSquareTransformation())
                        .transform(new RoundedCornersTransformation(25,0))
                        .into(artistImage);
            }
            TextView artisnName = (TextView) findViewById(R.id.artwork_dialog_artist_name);
            artisnName.setText(artist.getCompleteName());

            TextInputEditText biografi = (TextInputEditText) findViewById(R.id.artist_dialog_biografy_edit);
            LinearLayout biografyLayout = (LinearLayout) findViewById(R.id.artwork_dialog_biografy_layout);

            // An empty or missing biography hides its layout with INVISIBLE, which keeps the space
            // it takes, unlike the e-mail row below, which uses GONE.
            if(artist.getBiography() != null && artist.getBiography().length() > 0){
                biografyLayout.setVisibility(View.VISIBLE);
                biografi.setText(artist.getBiography());
            }else{
                biografyLayout.setVisibility(View.INVISIBLE);
            }
            RecyclerView gridArtist = (RecyclerView) findViewById(R.id.list_new_artwork_from_artist);

            // Swipes are detected only on the artwork grid and only when an artist is shown; the
            // detector calls this activity's FlingMoveListener methods.
            mDetector = new GestureDetector(this, new GestureDetectorLocal(this));

            gridArtist.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mDetector.onTouchEvent(event);
                }

            });

            LinearLayout artistEmailLayout = (LinearLayout) findViewById(R.id.contact_email_artist_linear);
            final String artistEmail = artist.getEmail();
            if(artistEmail != null && !artistEmail.isEmpty()){
                TextView artistEmailText = (TextView) findViewById(R.id.contact_email_artist_email_text);
                SpannableString content = new SpannableString(artistEmail);
                // The whole address is underlined so it reads as a link.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                artistEmailText.setText(content);
                artistEmailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // EXTRA_EMAIL takes an array of addresses, and the message/rfc822 type
                        // steers the chooser toward mail apps.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{artistEmail});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_email));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                        emailIntent.setType("message/rfc822");
                        startActivity(Intent.createChooser(emailIntent, "Email :"));
                    }
                });
            }else{
                // GONE removes the e-mail row from the layout entirely when there is no address.
                artistEmailLayout.setVisibility(View.GONE);
            }
        }
        // These run even without an artist. configurateAddingArtworks reads whether the block
        // above set artist, so it must stay after that block.
        this.configurateStatusBarColor();
        this.configurateCloseSessionButton();
        this.configurateAddingArtworks();
    }

    private void configurateStatusBarColor(){
        Window window = getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds lets setStatusBarColor
        // apply the gray colour; the light flag keeps the icons dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorGrayPrimary));
    }

    private void configurateCloseSessionButton(){
        Button closeSession = (Button) findViewById(R.id.user_profile_close_session);
        closeSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is closed before finish, so the overridden finish plays slideend on
                // the way out.
                SessionManager.getInstance().closeSession(UserProfileArtworksActivity.this);
                finish();
            }
        });
    }

    private void configurateAddingArtworks(){
        FloatingActionButton addArtworkButton = (FloatingActionButton) findViewById(R.id.artwork_add_button);
        // Without an artist there is no one to add an artwork for, so the button is hidden.
        if (artist == null) {
            addArtworkButton.hide();
            return;
        }
        addArtworkButton.show();
        addArtworkButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startRevealActivity(view);
            }
        });
    }

    private void startRevealActivity(View view) {
        // The centre of the button in its parent's coordinates, e.g. x 900 and width 160 give 980;
        // it is passed with the artist id to ArtworkNewActivity.
        int x = (int) (view.getX() + (view.getWidth()/2));
        int y = (int) (view.getY() + (view.getHeight()/2));

        Intent intent = new Intent(this, ArtworkNewActivity.class);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", x);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", y);
        intent.putExtra("artist_id",this.artist.getId());

        ActivityCompat.startActivity(this, intent, null);
        // Disables the default window transition for this start.
        overridePendingTransition(0, 0);
    }

    private void configurateNavigationArtwork(){
        BottomNavigationView menuNavigation = (BottomNavigationView) findViewById(R.id.artwork_dialog_menu_navigation);
        menuNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener(){
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item){
                        // Reselecting the current item returns false and changes nothing. Any
                        // other id is stored even when the switch below does not handle it, and in
                        // that case false is returned.
                        if(currentViewInNavigation == item.getItemId()){
                            return  false;
                        }
                        currentViewInNavigation = item.getItemId();
                        switch (item.getItemId()) {
                            case R.id.navigation_artwork_home:
                                showAllArtworksFromArtist();
                                return true;
                            case R.id.navigation_artwork_biography:
                                showBiografy();
                                return true;
                        }
                        return false;
                    }
                });
    }

    private void showBiografy(){
        // Makes the artist information layout visible before TraslatePanel slides the two panels
        // right to left.
        LinearLayout biografyEditText = (LinearLayout) findViewById(R.id.linear_artist_list_biography_edit);
        LinearLayout artistInformation = (LinearLayout)findViewById(R.id.artwork_dialog_artist_layout);
        artistInformation.setVisibility(View.VISIBLE);
        TraslatePanel animation = new TraslatePanel();
        animation.traslatePanelRightToLeft(biografyEditText, artistInformation);
    }

    private void showAllArtworksFromArtist(){
        LinearLayout biografyEditText = (LinearLayout) findViewById(R.id.linear_artist_list_biography_edit);
        LinearLayout artistInformation = (LinearLayout)findViewById(R.id.artwork_dialog_artist_layout);
        // The reverse slide; the artist information layout's visibility is not changed here.
        TraslatePanel animation = new TraslatePanel();
        animation.traslatePanelLeftToRight(biografyEditText, artistInformation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PHONE_PERMISSION_CODE with a granted first result places the call. Any other code, or an
        // empty result, shows the no-permission toast.
        boolean granted = (requestCode == ConstantsCodes.PHONE_PERMISSION_CODE) && grantResults.length > 0 &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if(granted) {
            // The number comes from the ART_CLUB_REPO preferences under PHONE_TO_CALL; when it is
            // missing or empty, a granted permission leads to no call and no message.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ART_CLUB_REPO", Context.MODE_PRIVATE);
            String receivedPreferences = sharedPreferences.getString("PHONE_TO_CALL", "");
            if(receivedPreferences != null && receivedPreferences.length() > 0) {
                new CallPhone(this,receivedPreferences).invoke();
            }
        } else {
            Toast.makeText(this, R.string.no_permission_phone, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        // Every finish, from close session or a left-to-right swipe, leaves with slideend while
        // the returning screen uses no_animation.
        super.finish();
        this.overridePendingTransition(R.anim.no_animation, R.anim.slideend);
    }

    /**
     * Only the left-to-right swipe has an effect; the other directions do nothing.
     */
    @Override
    public void onRightToLeftSwipe() {

    }

    @Override
    public void onLeftToRightSwipe() {
        this.finish();
    }

    @Override
    public void onTopToBottomSwipe() {

    }

    @Override
    public void onBottomToTopSwipe() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // A missing flag parses as false. When set for a shown artist, the artworks are reloaded
        // once, the flag is cleared and passed on as NEWARTWORKPUBLISHEDLANDING.
        Boolean newArtworkAdded = Boolean.parseBoolean(SharePreferencesApi.get(this, "NEWARTWORKPUBLISHED", ""));
        if(newArtworkAdded && artist != null){
            // A new view starts again from the first page, where the new artwork is.
            view = new ArtworkDataDialogView(this);
            view.getArtworksFromArtist(artist.getId(), artworkIdSelect,true);
            SharePreferencesApi.clean(this, "NEWARTWORKPUBLISHED");
            SharePreferencesApi.put(this,"NEWARTWORKPUBLISHEDLANDING", "true");
        }
    }
}
