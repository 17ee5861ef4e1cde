/*
 * Lets the user pick an image from the gallery or take one with the camera and hands the result to
 * a ChooseImageListener as a Uri. init checks camera and gallery permissions through
 * PermissionUtil and either opens the chooser or requests camera permissions with
 * SELECT_PICTURE_CAMERA; showAlertDialogPhoto starts the chooser with CHOOSE_PHOTO_INTENT and
 * stores the camera output Uri in cameraUrl. handleGalleryResult turns a returned Uri into a file
 * path or cached copy, and handleCameraResult forwards the Uri it is given; both end in
 * chooseCROPImage. The Context must be an Activity, because it is cast to one to start the chooser
 * and request permissions.
 */
package art.colombia.artclub.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import art.colombia.artclub.R;

import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChoosePhoto {

    public static int CHOOSE_PHOTO_INTENT = 101;
    public static final int SELECT_PICTURE_CAMERA = 103;
    public static int currentAndroidDeviceVersion = Build.VERSION.SDK_INT;
    private Context mContext;
    /**
     * Set each time the chooser is shown and null until then, so getCameraUri returns null before
     * the first showAlertDialogPhoto.
     */
    private Uri cameraUrl=null;
    private ChoosePhoto.ChooseImageListener listener;

    public interface ChooseImageListener {
        void chooseCROPImage(Uri imageReturnedIntent);
    }

    public ChoosePhoto(Context context, ChooseImageListener chooseImageListener) {
        this.mContext = context;
        listener = chooseImageListener;
    }

    public void init() {
        PermissionUtil permissionUtil = new PermissionUtil();
        if (permissionUtil.checkMarshMellowPermission()) {
            boolean permissionCamera = permissionUtil.verifyPermissions(mContext, permissionUtil.getCameraPermissions());
            boolean permissionGallery = permissionUtil.verifyPermissions(mContext, permissionUtil.getGalleryPermissions());
            if (permissionCamera && permissionGallery) {
                showAlertDialogPhoto();
            } else {
                // Requests the camera permission set under SELECT_PICTURE_CAMERA, the code the
                // Activity's result callback receives to identify this request.
                ActivityCompat.requestPermissions((Activity) mContext, permissionUtil.getCameraPermissions(), SELECT_PICTURE_CAMERA);
            }
        } else {
            showAlertDialogPhoto();
        }
    }

    public void showAlertDialogPhoto() {
        // Determine Uri of camera image to save.
        List<Intent> cameraIntents = new ArrayList<>();
        Intent gallery_pick_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery_pick_image.setType("image/*");

        // Camera capture offered alongside the gallery picker
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The 14-digit timestamp makes names unique per second; two chooser launches within the
        // same second produce the same file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateAndTime = sdf.format(new Date());
        String fileName = "photo"+ currentDateAndTime;
        cameraUrl = FileUtil.getInstance().createImageUri(fileName);
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUrl);
        cameraIntents.add(photoIntent);
        // The camera intent goes in EXTRA_INITIAL_INTENTS so the chooser lists it next to the apps
        // that handle the gallery pick.
        Intent[] cameraIntentArray = cameraIntents.toArray(new Intent[cameraIntents.size()]);

        Intent chooserIntent = Intent.createChooser(gallery_pick_image, mContext.getString(R.string.choose_photo_title));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntentArray);
        ((Activity) mContext).startActivityForResult(chooserIntent, CHOOSE_PHOTO_INTENT);
    }

    public void handleGalleryResult(Intent imageReturnedIntent) {
        try{
            // When no file path resolves, falls back to copying the image into a file in the
            // cache. If both give null, new File throws, the error goes only to Sentry and the
            // listener is not called.
            String filename = FileUtil.getInstance().getRealPathFromURI(imageReturnedIntent.getData());
            if(filename == null) {
                filename = getImageUrlWithAuthority(mContext, imageReturnedIntent.getData());
            }
            File image = new File(filename);
            if (image.exists()) {
                // Above API 23 the original content Uri is forwarded; on 23 and below a file Uri
                // is built from the resolved path.
                if (currentAndroidDeviceVersion > 23) {
                    listener.chooseCROPImage(imageReturnedIntent.getData());
                } else {
                    listener.chooseCROPImage(Uri.fromFile(image));
                }
            } else{
                // A path that does not point to an existing file still forwards the original Uri.
                listener.chooseCROPImage(imageReturnedIntent.getData());
            }
        } catch (Exception error) {
            Sentry.captureException(error.fillInStackTrace());
        }
    }

    /**
     * Returns null when the Uri has no authority or the stream cannot be opened or copied. An
     * opened stream is always closed.
     */
    public static String getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream is = null;
        if (uri.getAuthority() != null) {
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                return writeToTempImageAndGetPathUri(context, bmp).getPath();
            } catch (IOException e) {
                Sentry.captureException(e.fillInStackTrace());
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Sentry.captureException(e.fillInStackTrace());
                }
            }
        }
        return null;
    }

    public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG re-encode at maximum quality; the whole image is buffered in
        // memory before being written.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Writes the bitmap to a temporary file in the app's cache and returns that file's Uri.
        File file = File.createTempFile("Title", ".jpg", inContext.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes.toByteArray());
        out.close();
        // createTempFile adds a unique part between the Title prefix and .jpg, so repeated calls
        // do not overwrite earlier copies.
        return Uri.fromFile(file);
    }

    public void handleCameraResult(Uri filePhoto) {
        // Forwards the Uri unchanged; callers can pass getCameraUri, the location given to the
        // camera as EXTRA_OUTPUT.
        listener.chooseCROPImage(filePhoto);
    }

    public Uri getCameraUri() {
        return cameraUrl;
    }
}
