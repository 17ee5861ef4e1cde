/*
 * Robolectric tests of the landing's feed cards against a fresh backend. The heart test checks the
 * card and the server count after each tap, and that later taps start no new Volley
 * NetworkDispatcher threads. A like made in the detail must show on the landing card once the
 * landing resumes. A card's QR popup is decoded with zxing and fed back as a scan result, which
 * must open the detail for that artist and artwork, while a foreign code opens nothing. Share must
 * write a PNG under the cache and offer it through a chooser.
 */
package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.user_interface.ArtworkDataDialogActivity;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;

import com.android.volley.NetworkDispatcher;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import org.junit.Test;

public class CardsTest extends ArtClubTestCase {

    /**
     * Returns the drawable resource id that Robolectric recorded for the view's background. Tests
     * compare it with R.drawable.heart and heart_off.
     */
    static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theHeartLikesAndUnlikesOnTheServer() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        ArtworkLanding artwork = LandingTest.artwork(activity, R.id.list_new_workart, 0);
        // The server's count before any tap is the baseline for every later check.
        int likes = backend.artwork(artwork.getId()).getInt("likes_counter");
        Button heart = row(activity, R.id.list_new_workart, 0).findViewById(R.id.artwork_landing_count_like_image);
        assertEquals(R.drawable.heart_off, drawableOf(heart));

        // Text and drawable are asserted right after the click, so the card must update at once,
        // while the server write is awaited separately.
        heart.performClick();
        assertEquals(String.valueOf(likes + 1), heart.getText().toString());
        assertEquals(R.drawable.heart, drawableOf(heart));
        // Counts taken as an example: with 3 likes at start the server must reach 4, then return
        // to 3 after the second tap.
        waitFor("the like on the server", () -> likesOnServer(artwork.getId()) == likes + 1);

        heart.performClick();
        assertEquals(String.valueOf(likes), heart.getText().toString());
        assertEquals(R.drawable.heart_off, drawableOf(heart));
        waitFor("the unlike on the server", () -> likesOnServer(artwork.getId()) == likes);

        // Later taps reuse the network threads of the first.
        long threads = networkThreads();
        heart.performClick();
        waitFor("the like again on the server", () -> likesOnServer(artwork.getId()) == likes + 1);
        // An unchanged count means the third tap started no new NetworkDispatcher threads; each
        // started Volley RequestQueue runs its own dispatchers.
        assertEquals(threads, networkThreads());
    }

    static long networkThreads() {
        // Counts every live thread in the JVM that is a Volley NetworkDispatcher.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    /**
     * Checked exceptions from the backend are rethrown as AssertionError, so this can be called
     * inside a BooleanSupplier lambda.
     */
    int likesOnServer(int artworkId) {
        try {
            return backend.artwork(artworkId).getInt("likes_counter");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLikeInTheDetailShowsOnTheLandingWhenItResumes() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        // Dragged a step a frame down past the sixth card and back to the top: the cards bound
        // again on the way back keep their own hearts.
        RecyclerView list = activity.findViewById(R.id.list_new_workart);
        // Each poll drags 60 px down and waitFor idles the looper between polls, so cards are
        // recycled a frame at a time until position 6 is first visible.
        waitFor("the sixth card on top", () -> {
            list.scrollBy(0, 60);
            return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() >= 6;
        });
        // The drag goes back up 60 px a step until the list can't scroll up, so the cards near the
        // top are bound again.
        waitFor("the top", () -> {
            list.scrollBy(0, -60);
            return !list.canScrollVertically(-1);
        });
        // The second card's artwork is taken only after it has been rebound.
        ArtworkLanding artwork = LandingTest.artwork(activity, R.id.list_new_workart, 1);
        int likes = likesOnServer(artwork.getId());
        row(activity, R.id.list_new_workart, 1).findViewById(R.id.image_artwork_id).performClick();
        Activity detail = open(activity, ArtworkDataDialogActivity.class);
        waitFor("the artist's artworks", () -> itemCount(detail, R.id.list_new_artwork_from_artist) > 0);
        // Pausing the landing now makes the later resume run its onResume path.
        landing.pause();
        // The test relies on the artist list's first card being the same artwork; the checks below
        // match it by id.
        row(detail, R.id.list_new_artwork_from_artist, 0).findViewById(R.id.artwork_dialog_count_like_image).performClick();
        // Polls the stored "ADDLIKETOARTWORK" value, default "", until it ends with ";" and the
        // id. For id 25 it must end with ";25", which ";125" does not.
        waitFor("the like kept for the landing", () -> SharePreferencesApi.get(detail, "ADDLIKETOARTWORK", "").endsWith(";" + artwork.getId()));
        assertEquals(likes + 1, likesOnServer(artwork.getId()));
        detail.finish();

        // After the resume, the rebound card must show the higher count and the filled heart.
        landing.resume();
        Button heart = row(activity, R.id.list_new_workart, 1).findViewById(R.id.artwork_landing_count_like_image);
        assertEquals(String.valueOf(likes + 1), heart.getText().toString());
        assertEquals(R.drawable.heart, drawableOf(heart));
    }

    @Test
    public void aCardsQrCodeDecodesToItsArtistAndArtwork() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        // The seventh card is artwork 25: a 5 in an id must survive the code.
        ArtworkLanding artwork = LandingTest.artwork(activity, R.id.list_new_workart, 6);
        // The card's position is fixed by the backend's data, and the id is asserted so that the
        // decode below is checked on an id containing a 5.
        assertEquals(Integer.valueOf(25), artwork.getId());
        row(activity, R.id.list_new_workart, 6).findViewById(R.id.landing_artwork_card_layout_qr_image).performClick();
        // The QR image is read from the application's most recent popup window.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        Bitmap qr = ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.qr_popup_artwork_image)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels feed RGBLuminanceSource, HybridBinarizer and QRCodeReader.
        // decode throws NotFoundException if no code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();

        // The decoded text goes back in as a scan result, so the check covers both encoding and
        // parsing.
        scan(activity, text);
        Intent detail = waitForStarted(activity);
        assertEquals(ArtworkDataDialogActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(artwork.getArtist().getId(), ((art.colombia.artclub.models.ArtistLanding) detail.getSerializableExtra("artist")).getId());
        // artwork_select is read with a default of 0, which fails the comparison with 25 if the
        // extra is missing.
        assertEquals(25, detail.getIntExtra("artwork_select", 0));
    }

    @Test
    public void aCodeNotOursOpensNothing() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        scan(activity, "https://example.org/not-an-artwork");
        // getNextStartedActivity consumes intents, and scan already took the scanner's, so null
        // after a second means the scan started nothing more.
        aSecondPasses();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The landing's QR button starts zxing's scanner, which hands back what it read. */
    static void scan(Activity activity, String text) {
        activity.findViewById(R.id.landing_view_main_qr_button).performClick();
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // These two extras are the keys zxing's CaptureActivity returns its reading under.
        Intent result = new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // The result is delivered for the scanner intent, so it reaches onActivityResult with that
        // intent's request code.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, result);
    }

    static Intent waitForStarted(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda store the intent, since a local captured by a lambda
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor("an activity started", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void shareWritesTheCardAndOffersIt() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        ArtworkLanding artwork = LandingTest.artwork(activity, R.id.list_new_workart, 0);
        row(activity, R.id.list_new_workart, 0).findViewById(R.id.artwork_dialog_share).performClick();
        Intent chooser = waitForStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected file name is the artwork name with spaces removed plus ".png": "Blue Sky"
        // gives "BlueSky.png".
        String name = artwork.getName().replace(" ", "") + ".png";
        assertTrue(image.toString().endsWith("/" + name));
        // The file must exist, non-empty, in the "images" folder of the app's cache.
        File file = new File(new File(activity.getCacheDir(), "images"), name);
        assertTrue(file.length() > 0);
    }
}
