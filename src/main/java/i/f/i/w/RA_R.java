/*
 * Opens the inherited remote screen, then counts each creation in a private preferences counter.
 */
package i.f.i.w;

import android.content.SharedPreferences;
import android.os.Bundle;

import tcl.tv.remote.android.roku.activities.TCL;

/** The infrared remote opened from the first screen's TCL Roku tile; counts its opens for rate-us. */
public class RA_R extends TCL {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("roku_rate_us", 0);
        // The count starts from 0, so the first open stores 1 and each later open adds 1.
        prefs.edit().putInt("roku_rate_us_id", prefs.getInt("roku_rate_us_id", 0) + 1).apply();
    }
}
