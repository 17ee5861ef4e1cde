/*
 * Classifies fling gestures into swipe directions and reports them to a FlingMoveListener, using
 * the pixel and velocity thresholds in ClickOptions. Every handler returns false, so no gesture is
 * marked as consumed.
 */
package art.colombia.artclub.api;

import android.view.GestureDetector;
import android.view.MotionEvent;

import io.sentry.Sentry;

public class GestureDetectorLocal extends GestureDetector.SimpleOnGestureListener {
    FlingMoveListener listener;
    public GestureDetectorLocal(FlingMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without both start and end events there is no distance to measure.
        if (e1 == null || e2 == null) {
            return false;
        }
        try {
            float diffAbs = Math.abs(e1.getY() - e2.getY());
            // Positive when the finger moved left: starting at x 400 and ending at x 200 gives
            // 200, which beats the 120 px minimum and, with velocityX above 200 in magnitude,
            // calls onRightToLeftSwipe.
            float diff = e1.getX() - e2.getX();

            // Any fling drifting more than 250 px vertically returns before any callback, so it is
            // reported neither horizontally nor vertically.
            if (diffAbs > ClickOptions.SWIPE_MAX_OFF_PATH) {
                return false;
            }
            // Left swipe: the finger moved from right to left
            if (diff > ClickOptions.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > ClickOptions.SWIPE_THRESHOLD_VELOCITY) {
                listener.onRightToLeftSwipe();
            }
            // Right swipe: the finger moved from left to right
            else if (-diff > ClickOptions.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > ClickOptions.SWIPE_THRESHOLD_VELOCITY) {
                listener.onLeftToRightSwipe();
            }

            // Checked independently of the horizontal result, so a diagonal fling can trigger one
            // horizontal and one vertical callback.
            float diffAbsVertical = e1.getY() - e2.getY();

            if (diffAbsVertical > ClickOptions.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > ClickOptions.SWIPE_THRESHOLD_VELOCITY) {
                listener.onBottomToTopSwipe();
            }
            else if(e2.getY() - e1.getY() > ClickOptions.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > ClickOptions.SWIPE_THRESHOLD_VELOCITY) {
                listener.onTopToBottomSwipe();
            }

        } catch (Exception e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent e) {
    }
    @Override
    public void onLongPress(MotionEvent e) {
    }
}
