/*
 * Supplies the permission arrays that ChoosePhoto asks for and checks whether they are granted. It
 * only checks; asking the user for missing permissions is left to the caller.
 * checkMarshMellowPermission tells whether runtime permissions apply, which is from API 23 on.
 */
package art.colombia.artclub.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The runtime permissions ChoosePhoto needs for the camera and the gallery.
 */
public class PermissionUtil {

    public boolean checkMarshMellowPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public String[] getGalleryPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Gives true only if every permission is granted, and false at the first one that is not. An
     * empty array gives true.
     */
    public boolean verifyPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
