// Stand-in for the Firebase Cloud Messaging client (no network): this install's push token is
// a random token made once per process.
package com.google.firebase.messaging;

import java.util.UUID;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<>(token);
    }
}
