/*
 * Places a phone call to a given number: invoke logs the call event, then dials at once when
 * CALL_PHONE is held, or else asks for it and saves the number under PHONE_TO_CALL in shared
 * preferences so it is still available once the permission result arrives.
 */
package art.colombia.artclub.api;

import static android.Manifest.permission.CALL_PHONE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.R;
import art.colombia.artclub.user_interface.TrackerFirebase;

public class CallPhone {
    String callPhone;
    Activity activity;
    public CallPhone(Activity activity, String callPhone) {
        this.activity = activity;
        this.callPhone = callPhone;
    }

    public void invoke(){
        //Log Firebase
        TrackerFirebase.getInstance().raiseEventSelectContent(ConstantsCodes.FIREBASE_ARTIST_CALL, callPhone);
        // Below Android 6.0 permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(activity, CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                String[] permissions = new String[]{CALL_PHONE};
                ActivityCompat.requestPermissions(activity, permissions, ConstantsCodes.PHONE_PERMISSION_CODE);
                // requestPermissions returns before the user answers, so saving the number after
                // the request still precedes the result callback.
                SharePreferencesApi.put(activity, "PHONE_TO_CALL", callPhone);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void phoneCall() {
        // Checked again because the pre-6.0 branch skips the check in invoke; without the
        // permission a toast replaces the call.
        if (ActivityCompat.checkSelfPermission(activity, CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            String tel = "tel:" + callPhone;
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(tel));
            activity.startActivity(intent);
        } else
            Toast.makeText(activity, R.string.no_permission_phone, Toast.LENGTH_SHORT).show();
    }
}
