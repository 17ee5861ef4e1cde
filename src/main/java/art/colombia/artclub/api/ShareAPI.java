package art.colombia.artclub.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ShareAPI {

    /**
     * The view drawn into a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
