/*
 * Turns a decoded Bitmap upright using the EXIF orientation stored in the image file at a path.
 * getExifOrientation reads the orientation tag through reflection on android.media.ExifInterface,
 * and rotateBitmap maps the standard values 2 through 8 to a Matrix and redraws the bitmap.
 * Failures are reported to Sentry or printed and leave the input bitmap as the result.
 */
package art.colombia.artclub.api;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;

import io.sentry.Sentry;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExifUtils {


    public static Bitmap rotateBitmap(String src, Bitmap bitmap) {
        try {
            int orientation = getExifOrientation(src);

            // Orientation 1 is already upright and values outside 1 to 8 hit the default branch;
            // both return the input unchanged without allocating a new bitmap.
            if (orientation == 1) {
                return bitmap;
            }

            Matrix matrix = new Matrix();
            switch (orientation) {
                case 2:
                    // Value 2 is a horizontal mirror: scaling x by -1 swaps left and right.
                    matrix.setScale(-1, 1);
                    break;
                case 3:
                    matrix.setRotate(180);
                    break;
                case 4:
                    matrix.setRotate(180);
                    // postScale applies after the rotation, so the matrix rotates 180 degrees and
                    // then mirrors; the result is the same image flipped vertically.
                    matrix.postScale(-1, 1);
                    break;
                case 5: // flip of, rotate clockwise 90 deg, flip on
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case 6: // rotate clockwise 90 deg
                    matrix.setRotate(90);
                    break;
                case 7: // flip off, rotate counterclockwise 90 deg, flip on
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case 8: // rotate counterclockwise 90 deg
                    matrix.setRotate(-90);
                    break;
                default:
                    return bitmap;
            }

            try {
                Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // On success the source is recycled, so callers must use only the returned bitmap
                // afterwards.
                bitmap.recycle();
                return bmRotated;
            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                // If memory runs out, createBitmap throws before recycle runs, so the original
                // bitmap is still valid to return.
                return bitmap;
            }
        } catch (IOException e) {
            Sentry.captureException(e.fillInStackTrace());
            return bitmap;
        }
    }

    @SuppressLint("NewApi")
    private static int getExifOrientation(String src) throws IOException {
        // Stays 1 when a reflective step throws and is caught below.
        int orientation = 1;
        try {
            if (Build.VERSION.SDK_INT >= 5) {
                Class<?> exifClass;
                Constructor<?> exifConstructor;
                Method getAttributeInt;
                Object exifInstance;
                exifClass = Class.forName("android.media.ExifInterface");
                exifConstructor = exifClass.getConstructor(new Class[] {String.class});
                exifInstance = exifConstructor.newInstance(new Object[] {src});
                getAttributeInt = exifClass.getMethod("getAttributeInt", new Class[] {String.class, int.class});
                Field tagOrientationField = exifClass.getField("TAG_ORIENTATION");
                String tagOrientation = (String) tagOrientationField.get(null);
                // The second argument, 1, is what getAttributeInt returns when the file has no
                // orientation tag.
                orientation = (Integer) getAttributeInt.invoke(exifInstance, new Object[] {tagOrientation, 1});
            }
        } catch (ClassNotFoundException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (SecurityException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (NoSuchMethodException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (IllegalArgumentException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (InstantiationException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (IllegalAccessException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (InvocationTargetException e) {
            Sentry.captureException(e.fillInStackTrace());
        } catch (NoSuchFieldException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return orientation;
    }

}
