package tcl.tv.remote.android.roku.activities;

import helpers.TokenStore;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.S_2;

public class FirebaseMssageService
extends FirebaseMessagingService {
    Context appContext;

    @Override
    public void r(S_2 message) {
        Log.e((String)"MyFirebaseIIDService2", (String)"remoteMessage is called : ");
        // Only messages whose a() has entries are handled. Exceptions are logged and swallowed.
        if (message.a().size() > 0) {
            try {
                this.appContext = this.getApplicationContext();
                new Handler(this.appContext.getMainLooper()).post(new Runnable(){

                    @Override
                    public void run() {
                    }
                });
                return;
            }
            catch (Exception exception) {
                Log.e((String)"MyFirebaseIIDService2", (String)("Exception: " + exception.getMessage()));
                return;
            }
        }
    }

    @Override
    public void t(String token) {
        // The new token is saved in TokenStore before the superclass handles it.
        TokenStore.getInstance((Context)this.getApplicationContext()).saveToken(token);
        super.t(token);
    }

}
