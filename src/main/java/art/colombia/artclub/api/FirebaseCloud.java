/*
 * Fetches the current Firebase Cloud Messaging registration token asynchronously: getToken returns
 * at once, and the listener later gets setToken with the token or errorGettingToken if the task
 * failed.
 */
package art.colombia.artclub.api;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseCloud {

    public static void getToken(FirebaseToken listener) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // Returning here ensures the listener receives exactly one of its two
                        // callbacks per request.
                        if (!task.isSuccessful()) {
                            listener.errorGettingToken();
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        listener.setToken(token);
                    }
                });
    }

    public interface FirebaseToken {
        void setToken(String token);
        void errorGettingToken();
    }

}
