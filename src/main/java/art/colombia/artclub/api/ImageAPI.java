/*
 * Scales a bitmap so its longer side equals bitmapMaxsize while keeping its aspect ratio.
 */
package art.colombia.artclub.api;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageAPI{

Context context;


    public ImageAPI(Context context) {
        this.context = context;
    }
    public static Bitmap getResizedBitmap(Bitmap bitmap, int bitmapMaxsize) {
        //Resize bitmap with aspect ratio
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // A 2000x1000 bitmap with maximum 1000 has ratio 2 and becomes 1000x500; square or
        // portrait images fix the height instead, so 1000x2000 becomes 500x1000.
        if (bitmapRatio > 1) {
            width = bitmapMaxsize;
            height = (int) (width / bitmapRatio);
        } else {
            height = bitmapMaxsize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }


}
