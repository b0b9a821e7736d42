/*
 * Receives Firebase Cloud Messaging callbacks. Every incoming message is logged, messages that
 * carry data post an empty task to the main thread, and each refreshed registration token is saved
 * through TokenStore.
 */
package tcl.tv.remote.android.roku.activities;

import helpers.TokenStore;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMssageService
extends FirebaseMessagingService {
    /**
     * Filled from getApplicationContext only when a data message arrives.
     */
    Context appContext;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Logged for every message, including messages without data.
        Log.e("MyFirebaseIIDService2", "remoteMessage is called : ");
        // Only messages whose data has entries are handled. Exceptions are logged and swallowed.
        if (message.getData().size() > 0) {
            try {
                this.appContext = this.getApplicationContext();
                // Posting through a Handler on the main looper queues the runnable on the UI
                // thread; the runnable's body is empty.
                new Handler(this.appContext.getMainLooper()).post(new Runnable(){

                    @Override
                    public void run() {
                    }
                });
                return;
            }
            catch (Exception exception) {
                Log.e("MyFirebaseIIDService2", "Exception: " + exception.getMessage());
                return;
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The new token is saved in TokenStore before the superclass handles it.
        TokenStore.getInstance(this.getApplicationContext()).saveToken(token);
        super.onNewToken(token);
    }

}
