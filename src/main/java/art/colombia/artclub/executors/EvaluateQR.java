package art.colombia.artclub.executors;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class EvaluateQR {

    Activity activity;

    public EvaluateQR(Activity activity) {
        this.activity = activity;
    }

    /**
     * The text the zxing scanner read, or null when the result is not a scan or holds no text.
     */
    public String getCodeReadingInQR(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        return result != null ? result.getContents() : null;
    }
}
