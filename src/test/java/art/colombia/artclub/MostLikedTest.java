/*
 * Drives the landing screen's most-liked carousel in two ways: through its next and back paging
 * buttons, and through its automatic rotation. The checks count the list's items, read the
 * carousel's names through LandingTest.mostLikedNames, and pause the screen with landing.pause().
 * Paging shows 20 items on the first page and 10 on the second, and hides back on the first page.
 * Rotation moves the first name to the last of the 20 positions, and it stops while the screen is
 * paused.
 */
package art.colombia.artclub;

import static org.junit.Assert.assertEquals;

import android.view.View;

import art.colombia.artclub.user_interface.ArtworkLandingActivity;

import java.util.List;

import org.junit.Test;

public class MostLikedTest extends ArtClubTestCase {

    @Test
    public void nextAndBackPageThroughTheMostLiked() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        waitFor("the most liked", () -> itemCount(activity, R.id.list_mostliked_resource) == 20);
        View next = activity.findViewById(R.id.artwork_mostliked_next);
        View back = activity.findViewById(R.id.artwork_mostliked_back);
        assertEquals(View.INVISIBLE, back.getVisibility());

        next.performClick();
        waitFor("the second page", () -> itemCount(activity, R.id.list_mostliked_resource) == 10);
        assertEquals(View.VISIBLE, back.getVisibility());

        // Each later click first waits until its button is enabled again, since the page change
        // just made can leave it disabled for a while.
        waitFor("back enabled again", back::isEnabled);
        back.performClick();
        waitFor("the first page", () -> itemCount(activity, R.id.list_mostliked_resource) == 20);
        assertEquals(View.INVISIBLE, back.getVisibility());

        waitFor("next enabled again", next::isEnabled);
        next.performClick();
        waitFor("the second page", () -> itemCount(activity, R.id.list_mostliked_resource) == 10);
        waitFor("next enabled again", next::isEnabled);
        next.performClick();
        // A click past the second page finds nothing more, so next hides and the list keeps the
        // previous page's 10 items.
        waitFor("the empty page hiding next", () -> next.getVisibility() == View.INVISIBLE);
        assertEquals(10, itemCount(activity, R.id.list_mostliked_resource));
    }

    @Test
    public void theCarouselRotatesOnlyWhileTheScreenIsResumed() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        waitFor("the most liked", () -> itemCount(activity, R.id.list_mostliked_resource) == 20);
        String first = LandingTest.mostLikedNames(activity).get(0);
        waitFor("a rotation", () -> !LandingTest.mostLikedNames(activity).get(0).equals(first));
        // One rotation step moves the old first name to index 19, the last of the 20: it shifts
        // the list by one place.
        assertEquals(first, LandingTest.mostLikedNames(activity).get(19));

        landing.pause();
        List<String> paused = LandingTest.mostLikedNames(activity);
        String pausedFirst = paused.get(0);
        // Six simulated seconds pass while the screen is paused, and the first name must stay the
        // same throughout.
        for (int second = 0; second < 6; second++) {
            aSecondPasses();
        }
        assertEquals(pausedFirst, LandingTest.mostLikedNames(activity).get(0));
    }
}
