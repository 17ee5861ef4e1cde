/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging).
 * Google's messaging servers cannot be reached from these machines, so getToken() fails the way
 * it does on a phone with no connection. Only what FirebaseCloud calls is here.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
