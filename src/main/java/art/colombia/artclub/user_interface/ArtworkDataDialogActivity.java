/*
 * Shows one artist, passed as the Serializable extra "artist", with profile image, location,
 * biography, phone and email contacts, an Instagram link and the artist's artworks, which
 * ArtworkDataDialogView loads. A bottom navigation bar slides between a home panel and a biography
 * panel through TraslatePanel, and currentViewInNavigation tracks which panel is showing. Touches
 * on the artwork list feed a GestureDetector, and the activity implements FlingMoveListener: a
 * left-to-right swipe closes it. When a phone permission request returns granted, it dials the
 * number stored under PHONE_TO_CALL in the ART_CLUB_REPO preferences.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.animations.TraslatePanel;
import art.colombia.artclub.api.CallPhone;
import art.colombia.artclub.api.FlingMoveListener;
import art.colombia.artclub.api.GestureDetectorLocal;
import art.colombia.artclub.api.social_networks.SocialIcons;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.views.ArtworkDataDialogView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * Dialog showing an artist's data, contact options and artworks.
 */
public class ArtworkDataDialogActivity extends Activity implements FlingMoveListener {

    /**
     * Built in onCreate only when the extra holds an ArtistLanding, with a GestureDetectorLocal
     * that receives this activity, which is the FlingMoveListener. The list's touch listener is
     * the only caller.
     */
    private GestureDetector mDetector;
    ArtworkDataDialogView view;
    /**
     * Starts as the home item, so selecting home before any other item returns false and does not
     * slide the panels.
     */
    int currentViewInNavigation = R.id.navigation_artwork_home;
    /**
     * Stays null when the "artist" extra is missing or has another type; onCreate then fills in
     * nothing but the navigation bar.
     */
    ArtistLanding artist;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Clearing translucency and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect; the light-status-bar flag asks for dark status icons on
        // that background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorMainBackground));

        setContentView(R.layout.data_information_workart);
        Object artistData = getIntent().getSerializableExtra("artist");
        // Falls back to 0 when the intent has no "artwork_select" extra.
        Integer artworkSelect = getIntent().getIntExtra("artwork_select", 0);
        // Runs before the artist check, so the navigation bar works even when no artist data
        // arrived.
        configurateNavigationArtwork();
        if(artistData instanceof ArtistLanding){
            artist = (ArtistLanding) artistData;
            TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_ARTIST_ARTWORK, artist.getFirebaseSelect());
            view = new ArtworkDataDialogView(this);
            view.getArtworksFromArtist(artist.getId(), artworkSelect, false);
            ImageView image = (ImageView)findViewById(R.id.artwork_dialog_artist_image);
            if(artist.getImage()!=null) {
                // Image paths may be absolute or relative: if the string does not contain
                // HTTPService.URL it is prefixed, so "/media/a.jpg" becomes HTTPService.URL +
                // "/media/a.jpg".
                String artistImage = artist.getImage().contains(HTTPService.URL)? artist.getImage() : HTTPService.URL + artist.getImage();
                // Crops the image to a square, then rounds its corners with radius 25 and margin
                // 0.
                Picasso.get().load(artistImage).transform(
                        new CropSquareTransformation())
                        .transform(new RoundedCornersTransformation(25, 0))
                        .into(image);
            }
            TextView name = (TextView)findViewById(R.id.artwork_dialog_artist_name);
            name.setText(artist.getCompleteName());
            TextView country = (TextView)findViewById(R.id.artwork_dialog_country);
            // The country, department and city are dereferenced without checks, so the artist is
            // expected to carry all three.
            country.setText(artist.getCountry().getName());
            TextView department =(TextView)findViewById(R.id.artwork_dialog_department);
            department.setText(artist.getDepartment().getName());
            TextView city = (TextView)findViewById(R.id.artwork_dialog_city);
            city.setText(artist.getCity().getName());
            TextView biografy = (TextView)findViewById(R.id.artwork_dialog_biografy_show);
            LinearLayout layoutBiografy = (LinearLayout)findViewById(R.id.artwork_dialog_biografy_layout);
            // A null or empty biography hides the section with INVISIBLE, which keeps its space in
            // the layout, unlike the GONE used for the phone and email rows.
            if(artist.getBiography()!=null && artist.getBiography().length()>0) {
                layoutBiografy.setVisibility(View.VISIBLE);
                biografy.setText(artist.getBiography());
            }
            else{
                layoutBiografy.setVisibility(View.INVISIBLE);
            }
            // The animation and the contact text both place the call, each reading
            // artist.getPhone() again when clicked.
            if(artist.getPhone() != null && !artist.getPhone().isEmpty()){
                LottieAnimationView callPhone = (LottieAnimationView)findViewById(R.id.artwork_dialog_call_phone);
                TextView contact = (TextView)findViewById(R.id.artwork_dialog_contact);
                // Gives the anonymous listeners the activity to pass to CallPhone, since "this"
                // inside them is the listener.
                final Activity activity = this;
                callPhone.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                           new CallPhone(activity, artist.getPhone()).invoke();
                     }
                 });
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CallPhone(activity, artist.getPhone()).invoke();
                    }
                });
            }
            else{
                LinearLayout layoutPhone = (LinearLayout)findViewById(R.id.data_information_contact_linear);
                layoutPhone.setVisibility(View.GONE);
            }
            RecyclerView recycler = (RecyclerView) findViewById(R.id.list_new_artwork_from_artist);
            // Built just before its only caller, the list's touch listener, is attached.
            mDetector = new GestureDetector(this, new GestureDetectorLocal(this));

            // When the detector returns true the event counts as consumed, so the list's own
            // onTouchEvent does not receive it.
            recycler.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mDetector.onTouchEvent(event);
                }
            });
            // Needs artist to be set, because addSocialNetworks reads its social networks at once.
            addSocialNetworks();
            LinearLayout linearContactEmail = (LinearLayout)findViewById(R.id.contact_email_artist_linear);
            final String email =  artist.getEmail();
            if(email != null && !email.isEmpty()){
                TextView emailText = (TextView)findViewById(R.id.contact_email_artist_email_text);
                SpannableString spannableString = new SpannableString(email);
                // The underline spans the whole address, from 0 to its length.
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                emailText.setText(spannableString);
                emailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SEND with type message/rfc822 limits the chooser to apps that
                        // handle that type; the recipient, a subject string and an empty body are
                        // prefilled.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                                new String[]{email});
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.subject_email));
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                        intent.setType("message/rfc822");
                        ArtworkDataDialogActivity.this.startActivity(Intent.createChooser(intent, "Email :"));
                    }
                });
            }
            else{
                linearContactEmail.setVisibility(View.GONE);
            }
        }
    }

    /***
     * Retrieve social networks icons from aplication
     */
    private void addSocialNetworks(){
        // Maps network names to icons; only the "instagram" key is read here. getSocial_networks()
        // is dereferenced directly, so it is expected to be non-null.
        HashMap<String, Drawable> socialIcons = SocialIcons.getInstance().getSocialIcons(artist.getSocial_networks(), getApplicationContext());
        ImageView instagramImage = (ImageView)findViewById(R.id.artist_technique_show_image_instagram);
        if(artist.getSocial_networks().getInstagram() != null) {
            Drawable d = socialIcons.get("instagram");
            // Uses the bundled instagram_icon when the map has no "instagram" entry.
            if(d==null){
                d = this.getResources().getDrawable(R.drawable.instagram_icon);
            }
            instagramImage.setImageDrawable(d);
            instagramImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("http://instagram.com/_u/" + artist.getSocial_networks().getInstagram());
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    String instagramPackage = SocialIcons.getInstance().getPackageFromApplication("instagram");
                    likeIng.setPackage(instagramPackage);
                    try {
                        startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/" + artist.getSocial_networks().getInstagram())));
                    }
                }
            });
        }
        else{
            // Without an Instagram handle the icon is removed from the layout.
            instagramImage.setVisibility(View.GONE);
        }
    }

    /**
     * Implement navigation buttons in the dialog
     */
    private void configurateNavigationArtwork(){
        BottomNavigationView navigation = (BottomNavigationView)findViewById(R.id.artwork_dialog_menu_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning false on a reselection leaves the selection as it is and skips the
                // slide, so the panel is not animated again.
                if(currentViewInNavigation == item.getItemId()){
                    return false;
                }
                // Updated before the switch, so an item ID that matches no case is still recorded
                // as current even though false is returned.
                currentViewInNavigation = item.getItemId();
                switch (item.getItemId()) {
                    case R.id.navigation_artwork_biography:
                        showBiografy();
                        return true;
                    case R.id.navigation_artwork_home:
                        showAllArtworksFromArtist();
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Traslate to show the artist´s biografy
     */
    private void showBiografy(){
        LinearLayout homeLayout = (LinearLayout) findViewById(R.id.artwork_dialog_home_layout);
        LinearLayout biografyLayout = (LinearLayout)findViewById(R.id.artwork_dialog_artist_layout);
        // The biography panel is made visible before it slides in; showAllArtworksFromArtist
        // slides it back but never sets it invisible.
        biografyLayout.setVisibility(View.VISIBLE);
        TraslatePanel traslate = new TraslatePanel();
        traslate.traslatePanelRightToLeft(homeLayout, biografyLayout);
    }

    /**
     * Go back to all artworks
     */
    private void showAllArtworksFromArtist(){
        LinearLayout homeLayout = (LinearLayout) findViewById(R.id.artwork_dialog_home_layout);
        LinearLayout biografyLayout = (LinearLayout)findViewById(R.id.artwork_dialog_artist_layout);
        TraslatePanel traslate = new TraslatePanel();
        traslate.traslatePanelLeftToRight(homeLayout, biografyLayout);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close goes through here, including the swipe in onLeftToRightSwipe: the screen
        // behind appears with no_animation and this one leaves with slideend.
        overridePendingTransition(R.anim.no_animation, R.anim.slideend);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Passes events through unchanged, so touches reach the list's listener and the detector
        // as normal.
        boolean value = super.dispatchTouchEvent(ev);
        return value;
    }

    @Override
    public void onLeftToRightSwipe() {
        finish();
    }

    @Override
    public void onRightToLeftSwipe() {}

    @Override
    public void onTopToBottomSwipe() {}

    @Override
    public void onBottomToTopSwipe() {}


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PHONE_PERMISSION_CODE with a first result of granted places the call. Any other request
        // code, an empty result or a denial falls through to the toast.
        boolean granted = requestCode == ConstantsCodes.PHONE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if(granted){
            // Reads the pending number from app-private preferences; an empty default skips the
            // call, so a grant with no stored number does nothing.
            SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("ART_CLUB_REPO", MODE_PRIVATE);
            String phone = preferences.getString("PHONE_TO_CALL", "");
            if(phone!= null && phone.length()>0){
                new CallPhone(this, phone).invoke();
            }
        }
        else{
            Toast.makeText(this, R.string.no_permission_phone, Toast.LENGTH_SHORT).show();
        }
    }
}
