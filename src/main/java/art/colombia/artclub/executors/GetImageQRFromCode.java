/*
 * Renders a code string as a 200 by 200 black-and-white QR bitmap using ZXing, or returns null if
 * encoding or drawing throws.
 */
package art.colombia.artclub.executors;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class GetImageQRFromCode  {

    String code;

    public GetImageQRFromCode(String code) {
        this.code = code;
    }

    public Bitmap execute() {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(code, BarcodeFormat.QR_CODE, 200, 200);
            int width = 200;
            int height = 200;
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // The matrix was requested at 200 by 200, the bitmap's own size, so the loops cover
            // the bitmap pixel for pixel. A set cell becomes black and a clear cell white.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x,y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bmp;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
