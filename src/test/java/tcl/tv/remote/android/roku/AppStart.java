/*
 * Runs a single Robolectric test from main as a quick check. It sets up a phone with IR, starts
 * the splash, follows the first intent it fires and prints the visible text of the screen that
 * opens. The exit status is 0 only when the test passes.
 */
package tcl.tv.remote.android.roku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.IrEmitter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import tcl.tv.remote.android.roku.activities._LogoScreen;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in Robolectric as a phone with an IR emitter does, and prints the screen that opens after the splash. */
public class AppStart {

    public static void main(String[] args) {
        // JUnitCore runs Phone under the runner named in its RunWith.
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        @Test
        public void start() throws Exception {
            // The IR service and feature are set before the splash is built, so the splash sees an
            // emitter from the start.
            ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature("android.hardware.consumerir", true);
            Activity splash = Robolectric.buildActivity(_LogoScreen.class).setup().get();
            // Five seconds of main-looper time pass before the started intent is read.
            shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The class is loaded from the intent's component name and checked as an Activity
            // subclass, then set up with that intent.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        }

        private static void print(View view) {
            // Invisible and gone views are skipped along with all of their children.
            if (view.getVisibility() != View.VISIBLE) return;
            // Only text views with text print, each on a line indented two spaces with its simple
            // class name and text.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
