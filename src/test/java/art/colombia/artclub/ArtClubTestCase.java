package art.colombia.artclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;

import artclub.backend.ArtClubBackend;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every test runs the app against a fresh backend stand-in, on a phone that has what a real one
 * has: an ANDROID_ID and a Colombian SIM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ArtClubTestCase {

    protected ArtClubBackend backend;
    protected Application app;

    @Before
    public void startBackendAndPhone() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend = ArtClubBackend.start();
        HTTPService.URL = backend.url();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-under-test");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("co");
        // Android creates the app's content providers when it starts it; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (Volley answers there), 20 s at most. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    protected ActivityController<ArtworkLandingActivity> landing;

    /** The launcher activity, started as the phone starts it, with its first feed arrived. */
    protected ArtworkLandingActivity startLanding() throws InterruptedException {
        landing = Robolectric.buildActivity(ArtworkLandingActivity.class).setup();
        ArtworkLandingActivity activity = landing.get();
        waitFor("the feed", () -> itemCount(activity, R.id.list_new_workart) > 0);
        return activity;
    }

    protected static int itemCount(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The child of the card list laid out at that position, after a layout pass. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static boolean isOnTop(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.getChildCount() - 1) == view;
    }
}
