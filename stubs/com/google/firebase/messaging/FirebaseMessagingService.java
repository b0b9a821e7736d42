// Stand-in for the Firebase Cloud Messaging service base class: r (message received) and
// t (new token) do nothing unless overridden.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void r(S_2 message) {
    }

    public void t(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
