/*
 * Shows the artist catalog screen. onCreate styles the status bar, inflates artist_catalog and
 * builds a CatalogArtistsView on this activity. Touches on the main layout go to a GestureDetector
 * whose GestureDetectorLocal calls back into this class's FlingMoveListener methods. Toolbar items
 * and swipes left to right, top to bottom and bottom to top all close the screen, each with its
 * own exit animation; a right-to-left swipe does not.
 */
package art.colombia.artclub.user_interface;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import art.colombia.artclub.R;
import art.colombia.artclub.api.FlingMoveListener;
import art.colombia.artclub.api.GestureDetectorLocal;
import art.colombia.artclub.user_interface.views.CatalogArtistsView;

import io.sentry.Sentry;

public class CatalogArtistsActivity extends AppCompatActivity implements FlingMoveListener{

    private GestureDetector mDetector;
    private Toolbar mTopToolbar;
    CatalogArtistsView catalogArtistsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds lets
        // setStatusBarColor take effect; the light-status-bar flag keeps the icons dark on the
        // light background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorMainBackground));
        setContentView(R.layout.artist_catalog);
        LinearLayout layoutMain = (LinearLayout) findViewById(R.id.catalog_main);
        catalogArtistsView = new CatalogArtistsView(this);
        mDetector = new GestureDetector(this, new GestureDetectorLocal(this));
        layoutMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result becomes the touch listener's result, so it decides whether
                // the layout consumes the event.
                return mDetector.onTouchEvent(event);
            }
        });
        mTopToolbar = (Toolbar) findViewById(R.id.catalog_toolbar);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getNavigationIcon can return null, which would throw here; any failure while tinting is
        // sent to Sentry instead of aborting onCreate.
        try {
            mTopToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorMainBlueDarkBackground), PorterDuff.Mode.SRC_ATOP);
        }catch (Exception ex){
            Sentry.captureException(ex.fillInStackTrace());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the home-as-up arrow enabled in onCreate, closes the
        // activity.
        finish();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        // Any call to this finish, from the menu or a left-to-right swipe, plays slide_down on the
        // leaving screen and no_animation on the one returning.
        super.finish();
        this.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
    @Override
    public void onRightToLeftSwipe() {
        System.out.println("");
    }

    @Override
    public void onLeftToRightSwipe() {
        this.finish();
    }

    @Override
    public void onTopToBottomSwipe() {
        super.finish();
        this.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    public void onBottomToTopSwipe() {
        // Calling super.finish directly skips the overridden finish, so this path plays slide_up
        // instead of slide_down.
        super.finish();
        this.overridePendingTransition(R.anim.no_animation, R.anim.slide_up);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

}
