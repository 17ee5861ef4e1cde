/*
 * Pixel distance and velocity limits GestureDetectorLocal uses to classify flings.
 */
package art.colombia.artclub.api;

public class ClickOptions {
    public static final int SWIPE_MIN_DISTANCE = 120;
    public static final int SWIPE_MAX_OFF_PATH = 250;
    public static final int SWIPE_THRESHOLD_VELOCITY = 200;

}
