/*
 * Plays a circular reveal when a screen opens and the reverse when it closes. The constructor
 * hides the view and waits for its first layout, because before layout the width and height are 0
 * and the radius would be 0. After that layout the circle grows from the given point.
 * unRevealActivity shrinks the circle back to the same point and then finishes the activity with
 * no window transition. The caller calls unRevealActivity in place of finish().
 */
package art.colombia.artclub.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

/**
 * Opens a screen with a circle growing from the point the caller gives in EXTRA_CIRCULAR_REVEAL_X
 * and _Y, and closes it with the circle shrinking back there.
 */
public class RevealAnimation {

    /**
     * The length of each animation in milliseconds.
     */
    private static final long DURATION = 400;

    private final View view;
    private final Activity activity;
    private int revealX;
    private int revealY;

    public RevealAnimation(View view, Intent intent, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Without the extras, the circle starts at 0,0, the view's top-left corner.
        revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
        revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);
        // Kept hidden until the reveal starts, so the whole screen never flashes before the circle
        // grows.
        view.setVisibility(View.INVISIBLE);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the reveal runs only once and not again on later layouts.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                revealActivity();
            }
        });
    }

    private float radius() {
        // The view's diagonal, so the circle covers the whole view from any point inside it. For
        // example, 1080 by 1920 gives about 2203.
        return (float) Math.hypot(view.getWidth(), view.getHeight());
    }

    private void revealActivity() {
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, revealX, revealY, 0, radius());
        reveal.setDuration(DURATION);
        view.setVisibility(View.VISIBLE);
        reveal.start();
    }

    public void unRevealActivity() {
        Animator unreveal = ViewAnimationUtils.createCircularReveal(view, revealX, revealY, radius(), 0);
        unreveal.setDuration(DURATION);
        unreveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden before finishing, so the screen does not reappear in full after the
                // circle reaches 0.
                view.setVisibility(View.INVISIBLE);
                activity.finish();
                // Called after finish() to turn off the default exit animation, so only the circle
                // is seen.
                activity.overridePendingTransition(0, 0);
            }
        });
        unreveal.start();
    }
}
