package art.colombia.artclub.presenters.adapters;

/**
 * Callback for the end of the list; position identifies the item that was reached.
 */
public interface OnBottomReachedListener {

    // Notified when scrolling reaches the bottom
    void onBottomReached(int position);

}
