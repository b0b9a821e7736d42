/*
 * Reads and writes one string token in a private preferences file. Every getInstance call makes a
 * new wrapper over the same file.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved push token, kept in the app's SharedPreferences.
 */
public class TokenStore {
    private static final String PREFS = "fcm_token_prefs";
    private static final String KEY = "fcm_token";

    private final SharedPreferences prefs;

    private TokenStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static TokenStore getInstance(Context context) {
        return new TokenStore(context);
    }

    public String getToken() {
        // An empty string comes back when nothing was saved.
        return prefs.getString(KEY, "");
    }

    public void saveToken(String token) {
        // apply makes the value readable at once and writes it to disk in the background.
        prefs.edit().putString(KEY, token).apply();
    }
}
