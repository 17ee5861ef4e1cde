/*
 * Inflates the artwork QR popup layout, shows it centred on screen and returns its view to the
 * caller. A touch anywhere on that view closes the popup.
 */
package art.colombia.artclub.executors;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import art.colombia.artclub.R;

public class OpenPopup {

    Activity activity;

    public OpenPopup(Activity activity) {
        this.activity = activity;
    }

    public View execute(int position) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.qr_popup_artwork, null);
        // The final true makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                // Returning true consumes the touch once the popup has been dismissed.
                return true;
            }
        });
        return popupView;
    }

}
