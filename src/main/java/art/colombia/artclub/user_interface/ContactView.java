/*
 * Controls a contact panel that waits out of view below its own position. It starts INVISIBLE and
 * is shifted down by its measured height after the first layout. showContactView slides it up, and
 * hideContactView slides it back down; a tap on the panel or a top-to-bottom swipe also triggers
 * the hide. The constructor also builds a ContactPresenter bound to this view, and
 * heightContactView is the state shared by the layout listener and hideContactView.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import art.colombia.artclub.R;
import art.colombia.artclub.api.FlingMoveListener;
import art.colombia.artclub.api.GestureDetectorLocal;
import art.colombia.artclub.contracts.ContactContract;
import art.colombia.artclub.presenters.ContactPresenter;

public class ContactView implements ContactContract.ViewArt {

    Activity activity;
    LinearLayout contactViewLayout;
    GestureDetector gestureDetector;
    int heightContactView;
    ContactContract.Presenter presenter;

    /**
     * The activity's content view must already contain contact_artist_menu_linear, otherwise
     * findViewById returns null and the next call throws.
     */
    public ContactView(Activity activity){
        this.activity = activity;
        presenter = new ContactPresenter(this, activity);
        contactViewLayout = (LinearLayout) activity.findViewById(R.id.contact_artist_menu_linear);
        contactViewLayout.setVisibility(View.INVISIBLE);
        contactViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the measure-and-hide step run
                // once; the older method name covers releases before Jelly Bean.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    contactViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }else {
                    contactViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The height is only known once the panel is measured, which is why this waits for
                // layout; until then heightContactView is 0, so an early hideContactView would
                // translate the panel to 0.
                heightContactView = contactViewLayout.getMeasuredHeight();
                contactViewLayout.animate()
                        .translationY(heightContactView)
                        .setDuration(0);
            }
        });
        contactViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContactView();
            }
        });
        // Only a top-to-bottom swipe acts, hiding the panel; the other directions are ignored.
        gestureDetector = new GestureDetector(activity, new GestureDetectorLocal(new FlingMoveListener() {
            @Override
            public void onRightToLeftSwipe() {

            }

            @Override
            public void onLeftToRightSwipe() {

            }

            @Override
            public void onTopToBottomSwipe() {
                hideContactView();

            }

            @Override
            public void onBottomToTopSwipe() {

            }
        }));
        contactViewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
    @Override
    public void showContactView(String artistEmail) {
        // bringToFront draws the panel over its siblings. Once shown it stays VISIBLE, and hiding
        // only translates it out of view.
        contactViewLayout.bringToFront();
        contactViewLayout.setVisibility(View.VISIBLE);
        contactViewLayout.animate()
                .translationY(0)
                .setDuration(100);
    }

    @Override
    public void hideContactView() {
        contactViewLayout.animate()
                .translationY(heightContactView)
                .setDuration(100);
    }
}
