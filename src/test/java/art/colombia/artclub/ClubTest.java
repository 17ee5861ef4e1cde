/*
 * Exercises, under Robolectric, the screens reached from the landing activity: the catalog opened
 * from the drawer, the nearby tab fed a simulated GPS fix, the contact sheet and the label
 * announcing a newer store version. Each test starts the landing through the inherited helpers and
 * then drives views by id, reading the results from shadow objects: the next started intent, the
 * last requested permission and the shadow location and package managers. The drawer helper lets a
 * test fire a drawer entry without opening the drawer. nearbyFromMedellin bundles the tab tap, the
 * permission grant and a fix in Medellín, and two of the tests share it.
 */
package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.presenters.NearestArtistsPresenter;
import art.colombia.artclub.user_interface.ArtworkDataDialogActivity;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;
import art.colombia.artclub.user_interface.CatalogArtistsActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/** The catalog, the artists nearby, the club's contact and the new version. */
public class ClubTest extends ArtClubTestCase {

    /**
     * Runs the drawer menu entry's action as if it had been selected, with flags 0, so a test
     * reaches the catalog or contact screens without animating the drawer open.
     */
    static void drawer(ArtworkLandingActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void theCatalogHasARowPerCountryWithArtistsThatPagesAndOpensTheDetail() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        drawer(activity, R.id.catalog_menu);
        CatalogArtistsActivity catalog = open(activity, CatalogArtistsActivity.class);
        LinearLayout rows = catalog.findViewById(R.id.catalog_main);
        // The country rows are added after an asynchronous load, so the test waits for exactly two
        // rows, with Colombia expected first and Peru second.
        waitFor("Colombia and Peru", () -> rows.getChildCount() == 2);
        View colombia = rows.getChildAt(0);
        assertEquals("Colombia", ((TextView) colombia.findViewById(R.id.catalog_main_linear_row_textcountry)).getText().toString());
        assertEquals("Perú", ((TextView) rows.getChildAt(1).findViewById(R.id.catalog_main_linear_row_textcountry)).getText().toString());
        RecyclerView artists = colombia.findViewById(R.id.catalog_main_linear_row_recycler);
        // The first page of a country's artists holds 20 entries.
        assertEquals(20, artists.getAdapter().getItemCount());

        // Scrolling to the last loaded card, index 19, must trigger the next page; the count going
        // from 20 to 22 shows that a second page of two artists was appended.
        artists.smoothScrollToPosition(19);
        waitFor("Colombia's next page", () -> artists.getAdapter().getItemCount() == 22);

        artists.scrollToPosition(3);
        // scrollToPosition only requests a scroll, and the holder for position 3 exists only after
        // the next layout pass, so the test waits for it before reading the card.
        waitFor("the fourth card", () -> artists.findViewHolderForAdapterPosition(3) != null);
        View card = artists.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Mateo", ((TextView) card.findViewById(R.id.catalog_artist_name)).getText().toString());
        // This artist has no last name, and the card must show an empty field rather than a
        // placeholder.
        assertEquals("", ((TextView) card.findViewById(R.id.catalog_artist_lastname)).getText().toString());
        card.findViewById(R.id.catalog_artist_card_image).performClick();
        Intent detail = shadowOf(catalog).getNextStartedActivity();
        assertEquals(ArtworkDataDialogActivity.class.getName(), detail.getComponent().getClassName());
        // Adapter position 3 holds the artist with id 4, and the detail screen receives the whole
        // ArtistLanding as a serializable extra under "artist".
        assertEquals(Integer.valueOf(4), ((ArtistLanding) detail.getSerializableExtra("artist")).getId());

        Toolbar toolbar = catalog.findViewById(R.id.catalog_toolbar);
        // The toolbar's navigation button is an ImageButton child with no id of its own, so every
        // ImageButton child is clicked; the screen must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(catalog.isFinishing());
    }

    /** The nearby tab, its location asked for and given: in Medellín. */
    void nearbyFromMedellin(ArtworkLandingActivity activity) {
        activity.findViewById(R.id.navigation_nearby).performClick();
        // Tapping the nearby tab must first ask for fine location, which is the first entry of the
        // last permission request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled on the shadow LocationManager before the fix is simulated,
        // so the fix goes through the enabled provider; the fix is stamped with the current time.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(6.25);
        here.setLongitude(-75.59);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric shows no permission dialog, so the grant is put on the shadow application
        // and then the result is delivered by hand, with request code 3 and a granted result for
        // fine location.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void nearbyListsTheCountrysArtistsNearestFirst() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        nearbyFromMedellin(activity);
        // From Medellín the nearby list fills with 22 artists of the country.
        waitFor("the artists nearby", () -> itemCount(activity, R.id.list_artists_nearby_recycler) == 22);
        RecyclerView list = activity.findViewById(R.id.list_artists_nearby_recycler);
        // The adapter is the NearestArtistsPresenter, whose list is ordered nearest first, so its
        // first entry must be an artist whose city is Medellín.
        ArtistNearbyLanding nearest = ((NearestArtistsPresenter) list.getAdapter()).getArtistsList().get(0);
        assertEquals("Medellín", nearest.getCity().getName());
        // The list and the "no artists nearby" message overlap, and the higher elevation decides
        // which one is seen: here the list must be above the message.
        assertTrue(activity.findViewById(R.id.scroll_list_nearby_recycler_main).getElevation()
                > activity.findViewById(R.id.message_main_not_nearby_artists).getElevation());

        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Camilo Gómez", ((TextView) card.findViewById(R.id.nearby_artist_complete_name)).getText().toString());
        // A card's artworks arrive after the card itself, so the test waits until the second
        // artwork image has a click listener before tapping the first.
        waitFor("its artworks", () -> card.findViewById(R.id.nearby_artist_artwork_2).hasOnClickListeners());
        card.findViewById(R.id.nearby_artist_artwork_1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Integer.valueOf(2), ((ArtistLanding) detail.getSerializableExtra("artist")).getId());
        // The detail intent carries the artist with id 2 and, under "artwork_select", the value 25
        // for the tapped first artwork.
        assertEquals(25, detail.getIntExtra("artwork_select", 0));
    }

    @Test
    public void aNearbyCardScrolledAwayAndBackOpensItsOwnArtwork() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        nearbyFromMedellin(activity);
        RecyclerView list = activity.findViewById(R.id.list_artists_nearby_recycler);
        waitFor("the artists nearby", () -> itemCount(activity, R.id.list_artists_nearby_recycler) == 22);
        // The first card's artworks must be bound before scrolling, so that the later check
        // compares a card that was filled in, recycled and bound again.
        waitFor("its artworks", () -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nearby_artist_artwork_1).hasOnClickListeners());
        // Dragged a step a frame to the list's end and back to its top.
        for (int step : new int[]{60, -60}) {
            // Each call scrolls 60 px in the step's direction, down first and then up with -60,
            // and the condition holds once canScrollVertically reports no more room that way,
            // which means the end or the top has been reached.
            waitFor("the list's other end", () -> {
                list.scrollBy(0, step);
                return !list.canScrollVertically(step);
            });
        }
        aSecondPasses();  // the cards bound on the way back get their artworks
        // After scrolling back, row 0 may be shown by a recycled holder; it must carry no color
        // filter and open the same artist 2 and artwork 25 as before.
        ImageView artwork = row(activity, R.id.list_artists_nearby_recycler, 0).findViewById(R.id.nearby_artist_artwork_1);
        assertNull(artwork.getColorFilter());
        artwork.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Integer.valueOf(2), ((ArtistLanding) detail.getSerializableExtra("artist")).getId());
        assertEquals(25, detail.getIntExtra("artwork_select", 0));
    }

    @Test
    public void noArtistsNearbySaysSo() throws Exception {
        // A Mexican SIM and a fix in Mexico City give a country with no artists in the data, and
        // the permission is granted before the tab is tapped.
        setSimCountry("mx");
        ArtworkLandingActivity activity = launch();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.43);
        here.setLongitude(-99.13);
        shadowOf(locations).simulateLocation(here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.navigation_nearby).performClick();

        TextView message = activity.findViewById(R.id.main_text_error_message_general_go);
        waitFor("the message", () -> message.getText().toString().equals(activity.getString(R.string.nearby_not_artist)));
        // The elevation order is the reverse of the nearby test: the message must sit above the
        // list.
        assertTrue(activity.findViewById(R.id.message_main_not_nearby_artists).getElevation()
                > activity.findViewById(R.id.scroll_list_nearby_recycler_main).getElevation());
    }

    @Test
    public void theContactSheetSlidesUpWithTheClubsMail() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        View sheet = activity.findViewById(R.id.contact_artist_menu_linear);
        // The sheet starts parked below the screen with a positive translationY, and that value is
        // recorded so that each dismissal can be checked against it.
        waitFor("the sheet parked below", () -> sheet.getTranslationY() > 0);
        float parked = sheet.getTranslationY();

        drawer(activity, R.id.contact_menu);
        // The drawer's contact entry must make the sheet visible and slide it fully up, to
        // translationY 0.
        waitFor("the sheet up", () -> sheet.getVisibility() == View.VISIBLE && sheet.getTranslationY() == 0);
        // A tap on the sheet itself sends it back down to the parked offset.
        sheet.performClick();
        waitFor("the sheet away", () -> sheet.getTranslationY() == parked);

        drawer(activity, R.id.contact_menu);
        waitFor("the sheet up", () -> sheet.getTranslationY() == 0);
        fingerTap(activity, R.id.contact_email);
        // The mail tap starts a chooser, and the mail intent is inside it under EXTRA_INTENT; its
        // first recipient is the app's emailApplication string.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.emailApplication), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // A downward drag from y 10 to y 150 on the sheet must also park it again.
        swipe(sheet, 100, 10, 100, 150);
        waitFor("the sheet away", () -> sheet.getTranslationY() == parked);
    }

    @Test
    public void aNewerVersionShowsTheLabelThatOpensTheStore() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        View label = activity.findViewById(R.id.layout_there_is_new_version);
        // With the backend's default store version, the label becomes visible and slides fully in,
        // to translationY 0.
        waitFor("the label", () -> label.getVisibility() == View.VISIBLE && label.getTranslationY() == 0);
        label.performClick();
        // The first tap targets the store app's market URI.
        assertEquals("market://details?id=art.colombia.artclub", shadowOf(activity).getNextStartedActivity().getData().toString());

        // A phone without the store app: the store's web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=art.colombia.artclub"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        label.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theSameVersionKeepsTheLabelHidden() throws Exception {
        // The store version in the backend metadata is set to "115", which the test treats as the
        // installed version.
        backend.putMetadata("CURRENT_VERSION_PLAY_STORE", "115");
        ArtworkLandingActivity activity = startLanding();
        // A filled most-liked list and one more second give the startup loads, the version check
        // among them, time to finish; the label must then remain INVISIBLE, not GONE.
        waitFor("the lists and the version", () -> itemCount(activity, R.id.list_mostliked_resource) > 0);
        aSecondPasses();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_there_is_new_version).getVisibility());
    }
}
