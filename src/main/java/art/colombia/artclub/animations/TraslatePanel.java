/*
 * Swaps two side-by-side panels with paired 500 ms horizontal slides: one panel moves out while
 * the other moves in, setFillAfter keeps both at their end positions, and the panel that ends on
 * screen gets the higher elevation so it draws above the other.
 */
package art.colombia.artclub.animations;

import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class TraslatePanel {

    public void traslatePanelLeftToRight(LinearLayout linearLayoutCurrentPanel, LinearLayout linearLayoutFromPanel) {
        // Slides the current panel in from one width to the left; with a width of 1080 px it moves
        // from -1080 to 0 while the other panel moves from 0 to 1080. Widths are read at call
        // time, so a panel not yet laid out has width 0 and does not move.
        TranslateAnimation animate = new TranslateAnimation(
                -linearLayoutCurrentPanel.getWidth(),
                0,
                0,
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);

        TranslateAnimation animate2 = new TranslateAnimation(
                0,
                linearLayoutCurrentPanel.getWidth(),
                0,
                0);
        animate2.setDuration(500);
        animate2.setFillAfter(true);
        linearLayoutCurrentPanel.startAnimation(animate);
        linearLayoutFromPanel.startAnimation(animate2);

        linearLayoutFromPanel.setElevation(1);
        linearLayoutCurrentPanel.setElevation(10);
    }


    public void traslatePanelRightToLeft(LinearLayout linearLayoutCurrentPanel, LinearLayout linearLayoutFromPanel) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                -linearLayoutCurrentPanel.getWidth(),
                0,
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);

        // The incoming panel starts one of its own widths to the right, while the current panel
        // leaves by its width to the left.
        TranslateAnimation animate2 = new TranslateAnimation(
                linearLayoutFromPanel.getWidth(),
                0,
                0,
                0);
        animate2.setDuration(500);
        animate2.setFillAfter(true);
        linearLayoutFromPanel.startAnimation(animate2);
        linearLayoutCurrentPanel.startAnimation(animate);

        linearLayoutFromPanel.setElevation(10);
        linearLayoutCurrentPanel.setElevation(1);
    }
}
