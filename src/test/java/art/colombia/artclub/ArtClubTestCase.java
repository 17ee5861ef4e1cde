package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.services.HTTPService;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;
import art.colombia.artclub.user_interface.RoomDataModel;

import artclub.backend.ArtClubBackend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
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
        backend = ArtClubBackend.start();
        // A fresh app: no lists, rooms or country kept from an earlier start in this process.
        ListDataToArtwork.setTechniques(null);
        ListDataToArtwork.setArtisticStyles(null);
        ListDataToArtwork.setMaterials(null);
        ListDataToArtwork.setCurrencies(null);
        RoomDataModel.instance = null;
        LocationApi.setCurrentCountryForUser(null);
        // FileProvider keeps the cache folder of the first app it served; each test's app has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        HTTPService.URL = backend.url();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-under-test");
        setSimCountry("co");
        // Android creates the app's content providers when it starts it; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Lets time pass on the main looper (Volley answers there, animations and delayed posts run)
     * until the condition holds, 20 s at most.
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Lets a second pass, for what must not happen. */
    protected static void aSecondPasses() throws InterruptedException {
        long until = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > until);
    }

    protected ActivityController<ArtworkLandingActivity> landing;

    /**
     * The launcher activity, started as the phone starts it: its first frame is laid out before
     * the network answers.
     */
    protected ArtworkLandingActivity launch() {
        backend.hold();
        landing = Robolectric.buildActivity(ArtworkLandingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        backend.release();
        return landing.get();
    }

    /** The launcher activity with its first feed arrived. */
    protected ArtworkLandingActivity startLanding() throws InterruptedException {
        ArtworkLandingActivity activity = launch();
        waitFor("the feed", () -> itemCount(activity, R.id.list_new_workart) > 0);
        return activity;
    }

    protected static int itemCount(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The card at that position of a list, scrolled into view as a finger would. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A fling to the end of a list: it settles there and stops. */
    protected static void scrollToEnd(Activity activity, int recyclerId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
    }

    /**
     * A pull that releases the refresh. SwipeRefreshLayout tells its listener at the end of its
     * spinner's view animation, which this host doesn't draw, so the test tells it in its place.
     */
    protected static void pullToRefresh(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Whether the view or one inside it shows that text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A quick finger stroke across the view, from one point to another. */
    protected static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** A finger's tap at the control's centre, through the window: what lies above it there takes it. */
    protected static void fingerTap(Activity activity, int id) {
        View control = activity.findViewById(id);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long start = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void setSimCountry(String code) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(code);
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static boolean isOnTop(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.getChildCount() - 1) == view;
    }
}
