// Stand-in for AndroidX AppCompat's activity: just the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * AndroidX's class derives from FragmentActivity and adds the support action bar.
 */
public class AppCompatActivity extends Activity {
}
