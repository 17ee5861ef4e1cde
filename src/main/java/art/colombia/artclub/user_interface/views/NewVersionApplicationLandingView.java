/*
 * Controls an update banner. The banner starts invisible and, after its first layout, slides down
 * by its own measured height. showNewVersionApplication makes it visible and slides it back to its
 * resting place, and hideNewVersionApplication slides it down again. Tapping it logs an analytics
 * event and opens the app's store page, using the web page if no store app handles the link. The
 * constructor asks the presenter for the current app version.
 */
package art.colombia.artclub.user_interface.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.contracts.NewVersionContract;
import art.colombia.artclub.presenters.NewVersionPresenter;
import art.colombia.artclub.user_interface.TrackerFirebase;

import io.sentry.Sentry;

public class NewVersionApplicationLandingView implements NewVersionContract.ViewArt {

    NewVersionContract.Presenter presenter;
    Activity activity;

    LinearLayout newVersionLayout;
    /**
     * This stays 0 until the first layout pass, so a hide before then moves the banner by 0.
     */
    int heightLabelNewVersion;

    public NewVersionApplicationLandingView(final Activity activity) {
        this.activity = activity;
        presenter = new NewVersionPresenter(this,activity);
        presenter.getCurrentVersionApplication();

        newVersionLayout = (LinearLayout) activity.findViewById(R.id.layout_there_is_new_version);
        // INVISIBLE rather than GONE keeps the banner in the layout, so it still gets measured.
        newVersionLayout.setVisibility(View.INVISIBLE);
        newVersionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    newVersionLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    newVersionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                heightLabelNewVersion = newVersionLayout.getMeasuredHeight();
                // For example, a banner measured at 120 pixels is moved 120 pixels down, out of
                // its normal spot.
                newVersionLayout.animate().translationY(heightLabelNewVersion);
            }
        });


        newVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_UPDATE_APP,"true");
                Intent intentPlayStore = null;
                try {
                    // The market scheme is handled by an installed store app, and startActivity
                    // throws ActivityNotFoundException if no app can take it.
                    intentPlayStore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=art.colombia.artclub"));
                    activity.startActivity(intentPlayStore);
                }catch(ActivityNotFoundException exception){
                    // No store app installed: open the store in the browser
                    Sentry.captureException(exception.fillInStackTrace());
                    intentPlayStore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=art.colombia.artclub"));
                    activity.startActivity(intentPlayStore);
                }

            }
        });

    }


    @Override
    public void showNewVersionApplication(){
        newVersionLayout.setVisibility(View.VISIBLE);
        // The banner slides back to zero offset over 100 milliseconds.
        newVersionLayout.animate().translationY(0).setDuration(100);
    }

    @Override
    public void hideNewVersionApplication() {
        // It slides down by the stored height, but visibility stays VISIBLE.
        newVersionLayout.animate().translationY(heightLabelNewVersion).setDuration(100);
    }
}
