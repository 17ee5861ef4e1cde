/*
 * Exercises the artwork detail screen: the artist's data, the paged list of the artist's artworks
 * with the tapped one first, the expanding description, the biography tab, closing by swipe,
 * contact by phone, mail or browser, the room preview and likes kept in shared preferences.
 * openDetail reaches the screen the way a user does: it pages the landing's new-artworks list
 * until the wanted id appears, taps its picture and waits for the artist's list. The artwork and
 * text helpers then read the adapter's data model and the rendered text, so each test can compare
 * what is shown against the data behind it.
 */
package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.presenters.InfoDataAdapterPresenter;
import art.colombia.artclub.user_interface.ArtworkDataDialogActivity;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;
import art.colombia.artclub.user_interface.RoomDataModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends ArtClubTestCase {

    /** The landing, then a tap on the picture of the card of that artwork. */
    ArtworkDataDialogActivity openDetail(int artworkId) throws Exception {
        ArtworkLandingActivity activity = startLanding();
        int position = 0;
        // The landing list is scanned by adapter position; when the scan reaches the number of
        // loaded items, the list is scrolled to its end and the test waits for more items before
        // going on.
        while (LandingTest.artwork(activity, R.id.list_new_workart, position).getId() != artworkId) {
            position++;
            if (position == itemCount(activity, R.id.list_new_workart)) {
                scrollToEnd(activity, R.id.list_new_workart);
                // A copy of the position is taken because the lambda needs an effectively final
                // value; the next page must raise the count above it.
                int loaded = position;
                waitFor("the next page", () -> itemCount(activity, R.id.list_new_workart) > loaded);
            }
        }
        row(activity, R.id.list_new_workart, position).findViewById(R.id.image_artwork_id).performClick();
        ArtworkDataDialogActivity detail = open(activity, ArtworkDataDialogActivity.class);
        // The detail activity fills the artist's artworks after it opens, so openDetail returns
        // only once that list has at least one item.
        waitFor("the artist's artworks", () -> itemCount(detail, R.id.list_new_artwork_from_artist) > 0);
        return detail;
    }

    static ArtworkInfoData artwork(Activity detail, int position) {
        RecyclerView recycler = detail.findViewById(R.id.list_new_artwork_from_artist);
        // Reads the adapter's ArtworkInfoData list, so assertions compare against the data model
        // rather than against what is drawn.
        return ((InfoDataAdapterPresenter) recycler.getAdapter()).getArtworkList().get(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheArtistAndTheTappedArtworkFirstWithNextPages() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(23);
        assertEquals("Ana Rojas", text(detail.getWindow().getDecorView(), R.id.artwork_dialog_artist_name));
        assertEquals("Colombia", text(detail.getWindow().getDecorView(), R.id.artwork_dialog_country));
        assertEquals("Cundinamarca", text(detail.getWindow().getDecorView(), R.id.artwork_dialog_department));
        assertEquals("Bogotá", text(detail.getWindow().getDecorView(), R.id.artwork_dialog_city));
        // For artwork 23 the first page holds 19 items, and the tapped artwork is at index 0.
        assertEquals(19, itemCount(detail, R.id.list_new_artwork_from_artist));
        assertEquals(Integer.valueOf(23), artwork(detail, 0).getId());

        View row = row(detail, R.id.list_new_artwork_from_artist, 0);
        assertEquals("Cerros orientales", text(row, R.id.artwork_dialog_title));
        assertEquals("50 x 70 cm", text(row, R.id.artwork_dialog_measure));
        assertEquals("2023", text(row, R.id.artwork_dialog_year));
        assertEquals("1051", text(row, R.id.artwork_dialog_price));
        // The currency text starts with a space so that it reads after the price.
        assertEquals(" US dollars", text(row, R.id.artwork_dialog_currency));
        assertEquals("Charcoal", text(row, R.id.artwork_dialog_technique));
        assertEquals("Wood", text(row, R.id.artwork_dialog_material));
        assertEquals("Impressionism", text(row, R.id.artwork_dialog_style));
        // An unsold artwork keeps its sold mark INVISIBLE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.sold_datainfo_artwork).getVisibility());

        scrollToEnd(detail, R.id.list_new_artwork_from_artist);
        // After paging, the list holds 22 items; indexes 1 to 21 must all be active and none may
        // repeat artwork 23, so the artwork moved to the front is not listed twice.
        waitFor("the next page", () -> itemCount(detail, R.id.list_new_artwork_from_artist) == 22);
        for (int i = 1; i < 22; i++) {
            assertTrue(artwork(detail, i).getActive());
            assertFalse(artwork(detail, i).getId() == 23);
        }
    }

    @Test
    public void anArtworkBeyondTheFirstPageIsFetchedAndShownFirst() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(2);
        // Artwork 2 does not come in the artist's first page, yet it is shown first and the first
        // page still ends up with 20 rows.
        assertEquals(20, itemCount(detail, R.id.list_new_artwork_from_artist));
        assertEquals("Montañas azules", text(row(detail, R.id.list_new_artwork_from_artist, 0), R.id.artwork_dialog_title));
        // Artwork 5 has no price.
        assertEquals(Integer.valueOf(5), artwork(detail, 18).getId());
        View row = row(detail, R.id.list_new_artwork_from_artist, 18);
        // When there is no price, the price field shows the contact_know_price string and the
        // currency field is left empty.
        assertEquals(detail.getString(R.string.contact_know_price), text(row, R.id.artwork_dialog_price));
        assertEquals("", text(row, R.id.artwork_dialog_currency));

        row(detail, R.id.list_new_artwork_from_artist, 0);
        scrollToEnd(detail, R.id.list_new_artwork_from_artist);
        waitFor("the next page", () -> itemCount(detail, R.id.list_new_artwork_from_artist) > 20);
        // After paging, the count is exactly 22, and no row after index 0 may show artwork 2
        // again.
        assertEquals(22, itemCount(detail, R.id.list_new_artwork_from_artist));
        for (int i = 1; i < 22; i++) {
            assertFalse(artwork(detail, i).getId() == 2);
        }
    }

    @Test
    public void soldMarkMissingStyleAndTheDescriptionThatOpensAndCloses() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(12);
        View row = row(detail, R.id.list_new_artwork_from_artist, 0);
        // Artwork 12 is sold and has neither an artistic style nor a description, so its style row
        // and description frame are GONE rather than merely hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.sold_datainfo_artwork).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.linear_artistic_style_artwork_datainfo_meta).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.artwork_dialog_description_frame).getVisibility());

        View described = row(detail, R.id.list_new_artwork_from_artist, 1);
        TextView description = described.findViewById(R.id.artwork_dialog_description);
        assertEquals("Cerros orientales, painted by Ana.", description.getText().toString());
        ImageView plus = described.findViewById(R.id.artwork_dialog_label_artwork_description_plus);
        // The plus icon toggles the description: the first tap swaps in the minus drawable, and
        // the second brings back the plus drawable and resets the maximum height to
        // PIXELS_DEFAULT_BIOGRAFY.
        plus.performClick();
        assertEquals(R.drawable.minus, shadowOf(plus.getDrawable()).getCreatedFromResId());
        plus.performClick();
        assertEquals(R.drawable.plus, shadowOf(plus.getDrawable()).getCreatedFromResId());
        assertEquals(InfoDataAdapterPresenter.PIXELS_DEFAULT_BIOGRAFY, description.getMaxHeight());
    }

    @Test
    public void theBiographyTabAndASwipeThatCloses() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(23);
        detail.findViewById(R.id.navigation_artwork_biography).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.artwork_dialog_artist_layout).getVisibility());
        // The biography tab shows the artist layout with the artist's biography text.
        assertEquals("Ana paints the light of Bogotá.", text(detail.getWindow().getDecorView(), R.id.artwork_dialog_biografy_show));

        View list = detail.findViewById(R.id.list_new_artwork_from_artist);
        // A right-to-left drag across the list leaves the screen open; only the left-to-right drag
        // finishes it.
        swipe(list, 250, 100, 50, 100);
        assertFalse(detail.isFinishing());
        swipe(list, 50, 100, 250, 100);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void callAsksForThePermissionThenCallsTheArtist() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(23);
        detail.findViewById(R.id.artwork_dialog_call_phone).performClick();
        // The call button asks for CALL_PHONE before it dials anything.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        // A denied result with request code 1 must show the no_permission_phone toast and start no
        // call.
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(detail.getString(R.string.no_permission_phone), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted on the shadow application and the result is delivered, an
        // ACTION_CALL intent with a tel: URI for the artist's number is started.
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+57 300 555 0001", call.getData().toString());
    }

    @Test
    public void mailAndInstagramReachTheArtist() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(23);
        detail.findViewById(R.id.contact_email_artist_email_text).performClick();
        // Mail goes through a chooser, and the wrapped intent's first recipient is the artist's
        // address.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ana@artclub.art", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // No Instagram app on this phone: the profile opens in the browser.
        shadowOf(app).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/artclub_1"));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new android.content.pm.ActivityInfo();
        browserApp.activityInfo.packageName = "org.example.browser";
        browserApp.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        detail.findViewById(R.id.artist_technique_show_image_instagram).performClick();
        assertEquals(browser.getData(), shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void anArtistWithoutPhoneHasNoCallRow() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(31);
        // Artwork 31's artist has no phone, so the call row is GONE while the mail row stays
        // visible.
        assertEquals(View.GONE, detail.findViewById(R.id.data_information_contact_linear).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_email_artist_linear).getVisibility());
    }

    @Test
    public void aRoomShowsTheArtworkScaledOnItsWall() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(13);
        View row = row(detail, R.id.list_new_artwork_from_artist, 0);
        // 120 x 90 cm fits the walls of the first two rooms only.
        assertTrue(row.findViewById(R.id.artwork_dialog_room_1).hasOnClickListeners());
        assertTrue(row.findViewById(R.id.artwork_dialog_room_2).hasOnClickListeners());
        assertFalse(row.findViewById(R.id.artwork_dialog_room_3).hasOnClickListeners());

        row.findViewById(R.id.artwork_dialog_room_1).performClick();
        ImageView over = row.findViewById(R.id.image_datainfo_over_room);
        // The scaled picture is made after the tap, so the test waits until the overlay holds a
        // BitmapDrawable with a bitmap.
        waitFor("the artwork on the wall", () -> over.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) over.getDrawable()).getBitmap() != null);
        // The wall is 220 px for 250 cm of a 300 px tall picture shown 240 px tall: 84 x 63 px.
        Bitmap onWall = ((BitmapDrawable) over.getDrawable()).getBitmap();
        // Worked through: 120 cm × 220/250 = 105.6 px, and × 240/300 = 84.48, giving 84; likewise
        // 90 cm gives 79.2 × 0.8 = 63.36, giving 63.
        assertEquals(84, onWall.getWidth());
        assertEquals(63, onWall.getHeight());
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) over.getLayoutParams();
        // Positive left and top margins place the picture inside the room image rather than at its
        // corner.
        assertTrue(place.leftMargin > 0 && place.topMargin > 0);
    }

    @Test
    public void aRowBoundAgainShowsItsOwnDescriptionAndRooms() throws Exception {
        // Artwork 12 has no description; the rows below it reuse its holder and others.
        ArtworkDataDialogActivity detail = openDetail(12);
        // Every row is checked against its own data, so a recycled holder that kept the last
        // artwork's description frame or room listeners would fail here.
        for (int i = 0; i < itemCount(detail, R.id.list_new_artwork_from_artist); i++) {
            ArtworkInfoData artwork = artwork(detail, i);
            View row = row(detail, R.id.list_new_artwork_from_artist, i);
            assertEquals(artwork.getDescription().isEmpty() ? View.GONE : View.VISIBLE,
                    row.findViewById(R.id.artwork_dialog_description_frame).getVisibility());
            // The measurements are strings parsed with Integer.valueOf, so they must be numeric;
            // the number of rooms RoomDataModel enables for that size decides which room buttons
            // have listeners.
            int rooms = RoomDataModel.getInstance().getEnableRooms(Integer.valueOf(artwork.getMeasurement_x()),
                    Integer.valueOf(artwork.getMeasurement_y())).size();
            assertEquals(rooms >= 2, row.findViewById(R.id.artwork_dialog_room_2).hasOnClickListeners());
            assertEquals(rooms >= 3, row.findViewById(R.id.artwork_dialog_room_3).hasOnClickListeners());
        }
    }

    @Test
    public void unlikingKeepsTheOtherLikesKeptForTheLandingWhole() throws Exception {
        ArtworkDataDialogActivity detail = openDetail(2);
        int at22 = 0;
        while (artwork(detail, at22).getId() != 22) {
            at22++;
        }
        // Likes are kept in shared preferences as id lists, each id preceded by ";": liking
        // artwork 22 gives ";22".
        row(detail, R.id.list_new_artwork_from_artist, at22).findViewById(R.id.artwork_dialog_count_like_image).performClick();
        waitFor("22 kept", () -> SharePreferencesApi.get(detail, "ADDLIKETOARTWORK", "").equals(";22"));
        View heart = row(detail, R.id.list_new_artwork_from_artist, 0).findViewById(R.id.artwork_dialog_count_like_image);
        heart.performClick();
        // Liking artwork 2 appends to the add list, giving ";22;2".
        waitFor("2 kept", () -> SharePreferencesApi.get(detail, "ADDLIKETOARTWORK", "").equals(";22;2"));
        heart.performClick();
        // Unliking 2 records it in the remove list as ";2" and takes it out of the add list, so
        // the landing still sees ";22" as liked.
        waitFor("2 unliked", () -> SharePreferencesApi.get(detail, "REMOVELIKETOARTWORK", "").equals(";2"));
        assertEquals(";22", SharePreferencesApi.get(detail, "ADDLIKETOARTWORK", ""));
    }
}
