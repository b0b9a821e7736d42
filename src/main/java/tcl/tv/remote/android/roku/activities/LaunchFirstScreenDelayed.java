/*
 * Runnable that _LogoScreen posts when ads are not removed. It opens _FirstScreen, also opens
 * InAppActivity when the launch count saved before this launch is odd, and then finishes the logo
 * screen so that back navigation skips it.
 */
package tcl.tv.remote.android.roku.activities;

import android.content.Intent;
import android.util.Log;

class LaunchFirstScreenDelayed implements Runnable {

  LaunchFirstScreenDelayed(_LogoScreen logoScreen) {
    this.logoScreen = logoScreen;
  }

  final _LogoScreen logoScreen;

    @Override
  public void run() {
    // Open the first screen, then end this activity
    Intent intent = new Intent(logoScreen, _FirstScreen.class);
    logoScreen.startActivity(intent);
      // Only odd snapshots from 1 upward qualify. Snapshots 1, 3 and 5 also open the purchase
      // screen, while 0, 2 and 4 open only _FirstScreen.
      if(logoScreen.useCountSnapshot>=1 && logoScreen.useCountSnapshot%2!=0){
          Intent callInApp = new Intent(logoScreen, InAppActivity.class);
          logoScreen.startActivity(callInApp);
      }
      Log.d("5sec", "5sec");
    logoScreen.finish();
  }
  
}
