/*
 * Callbacks for the four swipe directions that GestureDetectorLocal reports from flings.
 */
package art.colombia.artclub.api;

public interface FlingMoveListener {
    void onBottomToTopSwipe();
    void onTopToBottomSwipe();
    void onRightToLeftSwipe();
    void onLeftToRightSwipe();
}
