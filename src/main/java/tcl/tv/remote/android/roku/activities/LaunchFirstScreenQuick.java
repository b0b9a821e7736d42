/*
 * Runnable that _LogoScreen posts with a 2-second delay when ads are removed. It opens
 * _FirstScreen and finishes the logo screen, without the odd-count purchase-screen step of the
 * delayed variant.
 */
package tcl.tv.remote.android.roku.activities;

import android.content.Intent;
import android.util.Log;

class LaunchFirstScreenQuick implements Runnable {

  LaunchFirstScreenQuick(_LogoScreen logoScreen) {
    this.logoScreen = logoScreen;
  }

  final _LogoScreen logoScreen;

  @Override
  public void run() {
    // Open the first screen, then end this activity
    Intent intent = new Intent(logoScreen, _FirstScreen.class);
    logoScreen.startActivity(intent);
    Log.d("5sec", "3sec");
    logoScreen.finish();
  }
  
}
