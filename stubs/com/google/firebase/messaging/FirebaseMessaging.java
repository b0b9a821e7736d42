// Stand-in for the Firebase Cloud Messaging client (no network): this install's push token is
// a random token made once per process.
package com.google.firebase.messaging;

import java.util.UUID;

import tasks.TaskResult;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public TaskResult<String> getToken() {
        return new TaskResult<>(token);
    }
}
