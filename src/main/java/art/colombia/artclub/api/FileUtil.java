package art.colombia.artclub.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Files of the app's cache that other apps read or write (the shared card, the camera's photo).
 */
public class FileUtil {

    private static FileUtil instance = null;
    private Context context;

    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A content Uri, through the FileProvider, for images/<name>.png in the cache.
     */
    public Uri createImageUri(String name) {
        File images = new File(context.getCacheDir(), "images");
        images.mkdirs();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(images, name + ".png"));
    }

    /**
     * The file path of a file or MediaStore Uri, else null.
     */
    public String getRealPathFromURI(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
