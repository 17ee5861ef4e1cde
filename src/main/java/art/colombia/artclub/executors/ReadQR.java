/*
 * Starts the ZXing scanner from the given activity with a prompt from resources and the
 * orientation locked. The scan result comes back to that activity, not from this method.
 */
package art.colombia.artclub.executors;

import android.app.Activity;

import art.colombia.artclub.R;

import com.google.zxing.integration.android.IntentIntegrator;

public class ReadQR {

    public void execute(Activity activity) {
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setPrompt(activity.getString(R.string.read_qr_from_artwork));
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.initiateScan();
    }
}
