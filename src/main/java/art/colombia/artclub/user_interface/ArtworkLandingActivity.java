/*
 * Runs the main artwork landing screen. onCreate styles the status bar, registers the activity and
 * context with shared helpers, builds the view helpers, and wires the search box, side drawer,
 * bottom bar, email link and QR button. It then loads the device country's data. The bottom bar
 * switches between all artworks, the device country's artworks and artists near the user.
 * currentViewInNavigation and the SEARCH_IN_MY_COUNTRY_KEY preference record which tab is active.
 * Permission results resume the phone, location and nearby flows, and a scanned QR code opens the
 * matching artwork once its artist is fetched.
 */
package art.colombia.artclub.user_interface;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import art.colombia.artclub.ArtClub;
import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.animations.TraslatePanel;
import art.colombia.artclub.api.CallPhone;
import art.colombia.artclub.api.ConstantsValue;
import art.colombia.artclub.api.FileUtil;
import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.api.LocationListener;
import art.colombia.artclub.api.PhoneUtilities;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.api.TagsAPI;
import art.colombia.artclub.contracts.UsersContract;
import art.colombia.artclub.executors.EvaluateQR;
import art.colombia.artclub.executors.GetDecryptedDataFromQR;
import art.colombia.artclub.executors.OpenArtworkInfo;
import art.colombia.artclub.executors.ReadQR;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.Country;
import art.colombia.artclub.models.QRData;
import art.colombia.artclub.presenters.UsersPresenter;
import art.colombia.artclub.user_interface.views.CountryLandingView;
import art.colombia.artclub.user_interface.views.NearestArtistsView;
import art.colombia.artclub.user_interface.views.NewVersionApplicationLandingView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;

/**
 * Implements UsersContract.ViewArt so the users presenter can show, close and flag errors on the
 * login dialog.
 */
public class ArtworkLandingActivity extends AppCompatActivity implements UsersContract.ViewArt {
    DrawerLayout drawer;
    UsersContract.Presenter userPresenter;
    ContactView contactView;
    CountryLandingView countryView;
    NearestArtistsView nearbyArtistsView;
    ArtworkMostLikedView mostLikedView;
    ArtworkLandingView landingView;
    ArtworkLandingSearchView landingSearchView;
    NewVersionApplicationLandingView newVersionLandingView;
    TrackerFirebase tracker;
    /**
     * Starts at the country tab, but configurateNavigationBottom overwrites it with the bottom
     * bar's real selection. It is used to ignore a repeated tap on the same tab and to tell when
     * the user is leaving the nearby panel.
     */
    int currentViewInNavigation = R.id.navigation_artworks_country;
    /**
     * Becomes true after the first nearby-artists request, so the nearest artists are fetched once
     * per activity instance. Later visits to the nearby tab only slide the panel.
     */
    Boolean executeNearbyArtistsFromHere = false;

    /**
     * Created only in showLoginView. closeLoginView and showErrorFailedAuthorization dereference
     * it, so they need a prior showLoginView call.
     */
    UsersRegisterDialog loginDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Window window =getWindow();

        // Asks for dark status bar icons, which suit the light colorMainBackground set below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        tracker = TrackerFirebase.getInstance();
        tracker.initFirebase(ArtworkLandingActivity.this);

        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorMainBackground));

        // The Settings.Secure.ANDROID_ID value is stored through PhoneUtilities as the phone ID.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        PhoneUtilities.setPhoneID(android_id);

        ArtClub.getInstance().setCurrentActivity(this);
        TagsAPI.getInstance().setContext(getApplicationContext());
        userPresenter = new UsersPresenter(this,this);
        FileUtil.getInstance().setContext(getApplicationContext());

        // These constructors look up views by id in activity_main, so they must run after
        // setContentView.
        landingView = new ArtworkLandingView(this);
        mostLikedView = new ArtworkMostLikedView(this);
        landingSearchView = new ArtworkLandingSearchView(this);
        contactView = new ContactView(this);
        nearbyArtistsView = new NearestArtistsView(this);

        // The search listeners call landingSearchView, so this comes after that view is built.
        configureSearching();

        drawer = findViewById(R.id.landing_drawer);
        final Button menu = findViewById(R.id.artwork_landing_menu);
        // Closing the search first clears the query and hides the keyboard before the right-hand
        // drawer opens.
        menu.setOnClickListener(view -> {
            closeSearching();
            drawer.openDrawer(Gravity.RIGHT);
        });

        configurateNavigationBottom();
        configurateNavigationTop();

        final ImageView menuLogo = findViewById(R.id.artwork_mostliked_logo_image);
        menuLogo.setOnClickListener(view -> {
            closeSearching();
            drawer.openDrawer(Gravity.RIGHT);
        });



        // Built here, after the navigation setup. Those listeners only reach these views when
        // tapped, but requestForInformationCountry below needs countryView to exist already.
        newVersionLandingView = new NewVersionApplicationLandingView(this);
        countryView = new CountryLandingView(this);

        configureEmail();

        landingView.initializeInitView();

        // Defaults the scope to the device country, matching the country-specific loads that
        // follow.
        SharePreferencesApi.put(this,"SEARCH_IN_MY_COUNTRY_KEY",ConstantsValue.YES);

        // Resets the two like keys to empty text at each start.
        configureInitSharePreferences();

        requestForInformationCountry();
        requestForArtworksInMyCountry();
        mostLikedView.configureButtonNextMostLiked();
        mostLikedView.configureButtonBackMostLiked();

        configureQRButton();
    }

    private void requestForInformationCountry(){

        String shortName = LocationApi.getDeviceCountryCode(this);
        countryView.countryPresenter.getCountryFromCode(shortName);
    }

    /**
     * Writes empty strings, not removals, into both like keys.
     */
    private void configureInitSharePreferences(){
        SharePreferencesApi.put(this,"ADDLIKETOARTWORK","");
        SharePreferencesApi.put(this,"REMOVELIKETOARTWORK","");
    }

    /**
     * Both the plain email label and the underlined copy open the mail composer with the same
     * address. The underline span covers the whole text, from 0 to its length.
     */
    private void configureEmail(){
        final TextView emailText = findViewById(R.id.contact_email_text);
        String email = getString(R.string.emailApplication);
        emailText.setOnClickListener(view -> sendMail(email));

        final TextView emailLink = findViewById(R.id.contact_email);
        SpannableString content = new SpannableString(email);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        emailLink.setText(content);
        emailLink.setOnClickListener(view -> sendMail(email));
    }

    /**
     * A checked toggle focuses the box and shows the keyboard, and an unchecked one closes the
     * search. The focus listener keeps the toggle in step with the box's focus, and every edit
     * goes to searchForTextChange.
     */
    private void configureSearching(){
        final EditText searchTextCtrl = findViewById(R.id.main_search_text);

        // On API 23 (M) and below the search text uses size 13.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            searchTextCtrl.setTextSize(13);
        }

        final ToggleButton searchButton = findViewById(R.id.artwork_search);
        searchButton.setOnClickListener(view -> {
            Boolean isChecked = searchButton.isChecked();
            if (isChecked) {
                searchTextCtrl.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchTextCtrl, InputMethodManager.SHOW_IMPLICIT);
            } else {
                closeSearching();
            }

        });

        searchTextCtrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchForTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Losing focus unchecks the toggle, which happens whenever closeSearching calls
        // clearFocus.
        searchTextCtrl.setOnFocusChangeListener((view, b) -> {
            if (searchTextCtrl.isFocused()) {
                searchButton.setChecked(true);
            } else {
                searchButton.setChecked(false);
            }
        });

    }

    /**
     * Three characters is the threshold. "ab" brings the main list card to the front. "abc" brings
     * the search card to the front, clears its old results and sets the text, which starts a
     * first-page query. Each further character repeats that query with the longer text.
     */
    private void searchForTextChange(CharSequence s){
        final CardView mainList = findViewById(R.id.card_main_list);

        if (s.length() >= 3) {
            CardView listSearch = findViewById(R.id.card_main_list_search);
            listSearch.bringToFront();
            landingSearchView.cleanLanding();
            landingSearchView.setSearchText(s.toString());
        } else {
            mainList.bringToFront();
        }
    }

    private void requestForArtworksInMyCountry(){
        String countryCode = LocationApi.getDeviceCountryCode(this);

        // Both the most-liked strip and the main list load for the same country code.
        mostLikedView.presenter.getInitMostLikedImages(countryCode);
        landingView.landingPresenter.getFirstArtworkList(countryCode);
    }

    private void requestForAllArtworks() {
        // An empty code is what the all-artworks tab sends instead of a country.
        mostLikedView.presenter.getInitMostLikedImages("");
        landingView.landingPresenter.getFirstArtworkList("");
    }

    /**
     * Each drawer choice first hides the new-version and contact views and the search. The three
     * listing choices only change the bottom bar's selection, which fires that bar's listener, so
     * the loading logic stays in one place. Unknown ids return false, so they are not shown as
     * selected.
     */
    private void configurateNavigationTop() {
        NavigationView navigationView = findViewById(R.id.nav_view);

        // A null tint keeps each menu icon's own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(menuItem -> {

            newVersionLandingView.hideNewVersionApplication();

            contactView.hideContactView();

            closeSearching();

            final BottomNavigationView navigationViewBottom = findViewById(R.id.bottom_nav_view);

            switch (menuItem.getItemId()) {
                case R.id.gps_country_menu:
                    drawer.closeDrawers();
                    navigationViewBottom.setSelectedItemId(R.id.navigation_artworks_country);
                    break;
                case R.id.home_menu:
                    drawer.closeDrawers();
                    navigationViewBottom.setSelectedItemId(R.id.navigation_all_artworks);
                    break;
                case R.id.nearest_menu:
                    drawer.closeDrawers();
                    navigationViewBottom.setSelectedItemId(R.id.navigation_nearby);
                    break;
                case R.id.catalog_menu:
                    Intent intent = new Intent(ArtworkLandingActivity.this, CatalogArtistsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up,R.anim.no_animation);
                    drawer.closeDrawers();
                    break;
                case R.id.contact_menu:
                    // The contact screen starts from a phone number request, and the country label
                    // is hidden while it shows.
                    contactView.presenter.getPhoneNumber();
                    countryView.hideLabelCountry();
                    drawer.closeDrawers();
                    break;
                case R.id.artist_profile_menu:
                    drawer.closeDrawers();
                    userPresenter.isUserLogged();
                    break;
                default:
                    return false;
            }
            return true;
        });

    }

    /**
     * Reads the bar's initial selection, then handles each tab change. Before switching, the
     * country tab's title is refreshed with the translated country name when one is known.
     */
    private void configurateNavigationBottom() {

        BottomNavigationView navigationView = findViewById(R.id.bottom_nav_view);

        currentViewInNavigation = navigationView.getSelectedItemId();

        navigationView.setOnNavigationItemSelectedListener(menuItem -> {

            // Returning false for the already active tab skips reloading. A drawer choice for the
            // current tab therefore does nothing either.
            if (currentViewInNavigation == menuItem.getItemId()) {
                return false;
            }

            EditText searchTextCtrl = findViewById(R.id.main_search_text);
            String code = LocationApi.languageCode();
            Country country = LocationApi.getCurrentCountryForUser();

            final BottomNavigationItemView artworksInCountryBigButton = findViewById(R.id.navigation_artworks_country);
            if (country != null) {
                artworksInCountryBigButton.setTitle(getResources().getString(R.string.artworks_in) + " " + country.getTranslate(code));
            } else {
                artworksInCountryBigButton.setTitle(getResources().getString(R.string.artworks_in_your_country));
            }

            switch (menuItem.getItemId()) {
                case R.id.navigation_all_artworks:
                    searchTextCtrl.setHint(getText(R.string.search_hint_text_world));
                    requestForAllArtworksMenu();
                    // Reruns the current query so the search card reflects the new scope. With
                    // fewer than 3 characters this only brings the main list to the front.
                    searchForTextChange(searchTextCtrl.getText());
                    return true;
                case R.id.navigation_artworks_country:
                    if (country != null) {
                        searchTextCtrl.setHint(getText(R.string.search_hint_text) + " " + country.getTranslate(code));
                        // The chosen item's title is then replaced by the bare translated country
                        // name, without the "artworks in" prefix set above.
                        menuItem.setTitle(country.getTranslate(code));
                    }
                    selectAllArworksInMyCountryMenu();
                    searchForTextChange(searchTextCtrl.getText());
                    return true;
                case R.id.navigation_nearby:
                    // The nearby panel does not use the text search, so the search is closed
                    // instead of rerun.
                    closeSearching();
                    locationSearchArtistsNearby();
                    return true;
            }
            return false;
        });
    }

    /**
     * Switches the scope to worldwide and reloads with an empty country code. The previous tab
     * must be read before currentViewInNavigation is overwritten. Going from nearby to all
     * artworks slides the artworks panel back, while going from the country tab to all artworks
     * needs no slide.
     */
    private void requestForAllArtworksMenu() {

        SharePreferencesApi.put(this,"SEARCH_IN_MY_COUNTRY_KEY",ConstantsValue.NO);
        requestForAllArtworks();
        Boolean isGoingBackBefore = currentViewInNavigation == R.id.navigation_nearby;
        currentViewInNavigation = R.id.navigation_all_artworks;
        if ( isGoingBackBefore )  {
            showViewWithArtworks();
        }

    }

    /**
     * Mirror of requestForAllArtworksMenu for the device country, setting the scope key to YES.
     */
    private void selectAllArworksInMyCountryMenu() {

        SharePreferencesApi.put(this,"SEARCH_IN_MY_COUNTRY_KEY",ConstantsValue.YES);
        requestForArtworksInMyCountry();
        Boolean isGoingBackBefore = currentViewInNavigation == R.id.navigation_nearby;
        currentViewInNavigation = R.id.navigation_artworks_country;
        if (isGoingBackBefore) {
            showViewWithArtworks();
        }
    }

    /**
     * Sets the scope key to NO.
     */
    private void locationSearchArtistsNearby(){

        SharePreferencesApi.put(this,"SEARCH_IN_MY_COUNTRY_KEY",ConstantsValue.NO);
        // Marked current before the permission check. If permission is missing, the work continues
        // in onRequestPermissionsResult under LOCATION_NEARBY_PERMISSION_CODE.
        currentViewInNavigation = R.id.navigation_nearby;

        // With permission already granted the location is read at once, and a successful fix
        // slides in the nearby panel.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ConstantsCodes.LOCATION_NEARBY_PERMISSION_CODE);
        } else {
            LocationApi.getCurrentLocation(ArtworkLandingActivity.this, new LocationListener() {
                @Override
                public void successLocation(Double lat, Double lng) {
                    showViewArtistsNearby(lat,lng);
                }

                @Override
                public void errorLocation() {

                }

                @Override
                public void successCountry(String country) {

                }
            });
        }
    }

    /**
     * Slides the artworks layout back in over the nearby-artists layout.
     */
    private void showViewWithArtworks(){
        LinearLayout layoutMainArtwork = findViewById(R.id.list_artwork_main_linear);
        LinearLayout layoutMainArtist = findViewById(R.id.list_artist_main_nearby_linear);
        new TraslatePanel().traslatePanelLeftToRight(layoutMainArtwork,layoutMainArtist);
    }

    /**
     * Fetches nearby artists for the given coordinates only on the first call, then slides the
     * nearby layout in.
     */
    private void showViewArtistsNearby(Double lat, Double lng){
        LinearLayout layoutMainArtwork = findViewById(R.id.list_artwork_main_linear);
        LinearLayout layoutMainArtist = findViewById(R.id.list_artist_main_nearby_linear);

        if (!executeNearbyArtistsFromHere) {
            nearbyArtistsView.presenter.getNearestArtistsFromHere(lat, lng);
            executeNearbyArtistsFromHere = true;
        }
        new TraslatePanel().traslatePanelRightToLeft(layoutMainArtwork,layoutMainArtist);
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email.
     */
    private void sendMail(String email) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_email_club_artist));
        i.putExtra(Intent.EXTRA_TEXT   , "");
        i.setType("message/rfc822");
        startActivity(Intent.createChooser(i,"Email :"));
    }

    /**
     * Clearing the text fires onTextChanged with length 0, which brings the main list back.
     * Clearing focus unchecks the search toggle through the focus listener.
     */
    private void closeSearching() {
        final EditText searchTextCtrl = findViewById(R.id.main_search_text);
        searchTextCtrl.setText("");
        searchTextCtrl.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchTextCtrl.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The request counts as granted only when the first result is granted. An empty result array,
     * as from a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case ConstantsCodes.PHONE_PERMISSION_CODE:
                if (granted) {

                    // The number to call is read from PHONE_TO_CALL in the ART_CLUB_REPO
                    // preferences, and nothing is dialled when it is missing or empty.
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("ART_CLUB_REPO", Context.MODE_PRIVATE);
                    String phone = pref.getString("PHONE_TO_CALL", "");

                    if (phone != null && phone.length() > 0 ) {
                        new CallPhone(this, phone).invoke();
                    }
                } else {
                    Toast.makeText(this, R.string.no_permission_phone, Toast.LENGTH_SHORT).show();
                }
                return;
            case ConstantsCodes.LOCATION_PERMISSION_CODE:
                if (granted) {
                    LocationApi.getCurrentLocation(ArtworkLandingActivity.this, new LocationListener() {
                        @Override
                        public void successLocation(Double lat, Double lng) {

                        }

                        @Override
                        public void errorLocation() {
                            // Without a location the scope falls back to NO.
                            SharePreferencesApi.put(ArtworkLandingActivity.this,"SEARCH_IN_MY_COUNTRY_KEY",ConstantsValue.NO);
                        }

                        // Once the country is known, the most-liked images, the country info and
                        // the artwork list all reload for it.
                        @Override
                        public void successCountry(String country) {
                            mostLikedView.presenter.getInitMostLikedImages(country);
                            countryView.countryPresenter.getCountryFromCode(country);
                            landingView.landingPresenter.getFirstArtworkList(country);
                        }
                    });
                } else {
                    Toast.makeText(this, R.string.no_permission_location, Toast.LENGTH_SHORT).show();
                }
                return;
            case ConstantsCodes.LOCATION_NEARBY_PERMISSION_CODE:
                final BottomNavigationView navigationViewBottom = findViewById(R.id.bottom_nav_view);

                if (granted) {
                    LocationApi.getCurrentLocation(ArtworkLandingActivity.this, new LocationListener() {
                        @Override
                        public void successLocation(Double lat, Double lng) {
                            showViewArtistsNearby(lat,lng);
                        }

                        @Override
                        public void errorLocation() {
                            // Selecting all artworks fires the bottom listener, which reloads
                            // worldwide. Because currentViewInNavigation is still nearby, that
                            // listener also slides the artworks panel back.
                            navigationViewBottom.setSelectedItemId(R.id.navigation_all_artworks);
                        }

                        @Override
                        public void successCountry(String country) {
                        }
                    });
                }
                // When denied, no message is shown and currentViewInNavigation stays at the nearby
                // id.
                return;

        }
    }

    /**
     * Reruns the loader of whichever tab the bottom bar has selected. On the nearby tab
     * executeNearbyArtistsFromHere is normally already true, so this only slides the panel again.
     */
    private void updateCurrentViewInLanding(){

        final BottomNavigationView navigationView = findViewById(R.id.bottom_nav_view);

        switch (navigationView.getSelectedItemId()) {
            case R.id.navigation_all_artworks:
                requestForAllArtworksMenu();
                break;
            case R.id.navigation_artworks_country:
                selectAllArworksInMyCountryMenu();
                break;
            case R.id.navigation_nearby:
                locationSearchArtistsNearby();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null checks guard the like refresh and the most-liked timer.
        if (landingView != null) {
            landingView.updateLikesInLandingView();
        }


        if (mostLikedView != null) {
            mostLikedView.updateLikesInLandingView();
            mostLikedView.runTimer();
        }

        // The flag is stored as text, and only "true" (in any letter case) triggers a reload. The
        // key is then cleaned, so each published artwork causes one reload, and the default ""
        // parses as false.
        String newArtworkPublished = SharePreferencesApi.get(this,"NEWARTWORKPUBLISHEDLANDING","");
        Boolean showNewArtworkPublished = Boolean.parseBoolean(newArtworkPublished);
        if (showNewArtworkPublished) {
            updateCurrentViewInLanding();
            SharePreferencesApi.clean(this,"NEWARTWORKPUBLISHEDLANDING");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the timer started in onResume.
        mostLikedView.stopTimer();
    }


    /**
     * Log-in related   ---------
     */



    @Override
    public void showLoginView() {
        // Each call builds a new dialog. Login is attempted only when both the user and password
        // fields are non-empty.
        loginDialog =new UsersRegisterDialog(this);
        Button logInButton = loginDialog.findViewById(R.id.login_button);
        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText userId = loginDialog.findViewById(R.id.login_user);
                EditText userPassword = loginDialog.findViewById(R.id.login_password);
                if (userId.getText().length() > 0 && userPassword.getText().length() > 0) {
                    userPresenter.isCorrectLogin(userId.getText().toString(),userPassword.getText().toString());
                }
            }
        });
        loginDialog.show();
    }

    @Override
    public void closeLoginView() {
        loginDialog.dismiss();
    }

    @Override
    public void showErrorFailedAuthorization() {
        // Reveals the failure text and plays the shake animation each time a login attempt fails.
        TextView errorLoginText =  loginDialog.findViewById(R.id.text_login_fail);
        errorLoginText.setVisibility(View.VISIBLE);
        Animation shakeError = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_error);
        errorLoginText.startAnimation(shakeError);
    }

    /**
     *
     * QR sessions
     */

    private void configureQRButton(){
        // Scanning is started by ReadQR with this activity, and its result comes back through
        // onActivityResult.
        final Activity activity = this;
        LottieAnimationView button = findViewById(R.id.landing_view_main_qr_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ReadQR().execute(activity);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // EvaluateQR returns the scanned text or null, and decryption returns QRData or null.
        // Either null ends the flow without any message.
        String qrReadInternal = new EvaluateQR(this).getCodeReadingInQR(requestCode,resultCode,intent);
        if (qrReadInternal != null) {
            QRData qrParsed = new GetDecryptedDataFromQR(qrReadInternal).execute();
            if (qrParsed != null) {
                openViewFromArtwork(qrParsed.getArtistId(),qrParsed.getArtworkId());
            }
        }

    }

    /**
     * Fetches the artist by id first, because OpenArtworkInfo needs the artist object together
     * with the artwork id.
     */
    private void openViewFromArtwork(Integer artistId, Integer artworkId){

        Response.Listener<JSONObject> success =   new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArtistLanding artist = JsonUtilities.getArtist(response);

                new OpenArtworkInfo(ArtworkLandingActivity.this).execute(artist,artworkId);
            }
        };

        Response.ErrorListener failed = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // errors are ignored
            }
        };

        userPresenter.getArtistLanding(artistId,success,failed);

    }


}
