/*
 * Starts the activity whose fully qualified class name it is given. When no such class loads, it
 * logs a warning and does nothing.
 */
package database;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Opens the remote screen that a saved remote's library names. */
public class _RunActivityAcrossScreen {

    private final Context context;

    public _RunActivityAcrossScreen(Context context) {
        this.context = context;
    }

    public void run(String library) {
        try {
            // Class.forName loads by full name, such as a library value stored in a remote row.
            context.startActivity(new Intent(context, Class.forName(library)));
        } catch (ClassNotFoundException e) {
            Log.w("RunActivity", "no remote screen " + library);
        }
    }
}
