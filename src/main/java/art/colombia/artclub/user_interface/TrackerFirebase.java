/*
 * Holds one shared FirebaseAnalytics instance and logs select-content and search events with it.
 * initFirebase must run first because the static field stays null until then. Each raise method
 * fills a Bundle and posts the logEvent call to the main looper. Any exception, including the one
 * from a still-null instance, is sent to Sentry.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.sentry.Sentry;

public class TrackerFirebase {
    public static FirebaseAnalytics mFirebaseAnalytics;
    private static TrackerFirebase tracker = null;

    public static TrackerFirebase getInstance(){
        if(tracker == null){
            tracker = new TrackerFirebase();
        }
        return tracker;
    }

    public void initFirebase(Activity activity){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void raiseEventSelectContent(String eventName, String artistName ){
        final Bundle bundle = new Bundle();
        // The same eventName fills both ITEM_ID and CONTENT_TYPE; artistName goes in ITEM_NAME.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, artistName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventName);
        // Posting means the event is logged later on the main thread, not before this method
        // returns, whichever thread calls it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                }catch (Exception ex){
                    Sentry.captureException(ex);
                }
            }
        };
        mainHandler.post(myRunnable);

    }

    public void raiseEventSearch(String itemBrand){
        final Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, itemBrand);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
                }catch (Exception ex){
                    Sentry.captureException(ex);
                }
            }
        };
        mainHandler.post(myRunnable);
    }
}
