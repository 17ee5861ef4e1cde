/*
 * Runs the app once on a Robolectric phone against a local backend and reports what the landing
 * shows. The order matters: the backend is started and its URL stored in HTTPService before any
 * activity exists. Then the device ID and SIM country are set, the Picasso provider is created,
 * and the manifest's launcher activity is built. Two polls wait for the lists and then for the
 * first card's picture. The test then prints the landing's texts, draws the window into a PNG and
 * stops the backend.
 */
package art.colombia.artclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.presenters.LandingAdapterPresenter;
import art.colombia.artclub.services.HTTPService;

import artclub.backend.ArtClubBackend;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part only. It starts the backend stand-in, gives the simulated
 * phone an ANDROID_ID and a Colombian SIM, starts the activity the manifest names MAIN/LAUNCHER,
 * lets it load, prints what the landing shows and saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartArtClub {

    /**
     * This single JUnit test is the entry point the runner executes.
     */
    @Test
    public void start() throws Exception {
        ArtClubBackend backend = ArtClubBackend.start();
        // Set before the activity is built, as a static field.
        HTTPService.URL = backend.url();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The SIM country is given as a lower-case ISO code.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("co");
        // Android creates the app's content providers when it starts it; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();

        // The class comes from the package's launch intent, so whatever activity the manifest
        // marks as launcher is started. With no launcher, getLaunchIntentForPackage returns null
        // and this line throws NullPointerException.
        Class<? extends Activity> launcher = Class.forName(app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible before returning
        // it.
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        RecyclerView feed = activity.findViewById(R.id.list_new_workart);
        RecyclerView mostLiked = activity.findViewById(R.id.list_mostliked_resource);
        EditText search = activity.findViewById(R.id.main_search_text);
        // The first wait is for both lists to have adapters and for the search hint to mention
        // Colombia. run returns silently on timeout, so later lines then work on whatever state
        // was reached.
        run(() -> feed.getAdapter() != null && mostLiked.getAdapter() != null && search.getHint().toString().contains("Colombia"));
        // The second wait is for the first feed card's image view to hold a BitmapDrawable.
        run(() -> feed.getChildCount() > 0 && ((ImageView) feed.getChildAt(0).findViewById(R.id.image_artwork_id)).getDrawable() instanceof BitmapDrawable);

        System.out.println("Country tab: " + title(activity.findViewById(R.id.navigation_artworks_country)));
        System.out.println("Search hint: " + search.getHint());
        System.out.println("Feed:");
        // This assumes the feed's adapter is a LandingAdapterPresenter; any other adapter throws
        // ClassCastException.
        for (ArtworkLanding artwork : ((LandingAdapterPresenter) feed.getAdapter()).getArtworkList()) {
            System.out.println("  " + artwork.getName() + " - " + artwork.getArtist().getCompleteName());
        }
        System.out.println("Most liked artworks: " + mostLiked.getAdapter().getItemCount());

        // Pictures fade in: let them finish before the picture of the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has a zero width or
        // height, that is, if it was never laid out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        // try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/artclub-landing.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/artclub-landing.png");
        // This is reached only when every earlier step succeeded; an exception skips the stop.
        backend.stop();
    }

    /**
     * Follows the last child at each level until it reaches a TextView, because the tab's label is
     * expected to sit last. A view that is neither TextView nor ViewGroup throws
     * ClassCastException.
     */
    private static String title(View tab) {
        if (tab instanceof TextView) {
            return ((TextView) tab).getText().toString();
        }
        return title(((android.view.ViewGroup) tab).getChildAt(((android.view.ViewGroup) tab).getChildCount() - 1));
    }

    /** Lets the phone run until the condition holds, 30 s at most. */
    private static void run(BooleanSupplier loaded) throws InterruptedException {
        // The deadline is wall-clock time. Each pass advances the simulated main looper by 10 ms,
        // then sleeps 5 real ms so background threads can finish. The condition is checked before
        // each pass.
        long deadline = System.currentTimeMillis() + 30000;
        while (!loaded.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
