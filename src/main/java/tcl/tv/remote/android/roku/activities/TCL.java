/*
 * Drives an infrared remote screen. onCreate turns a fixed set of Pronto hex codes into
 * comma-separated "frequency,duration,..." strings keyed by view id. Each press routed to irSend
 * looks up the pressed view's id and, when the device reports an IR emitter, transmits the
 * matching pattern through ConsumerIrManager. Ads are shown or hidden by the static
 * _LogoScreen.removeAllAds flag, which onResume reloads from shared preferences and which the back
 * key and the hide-ads button read before calling the shared ad manager. A next button pages a
 * ViewFlipper with fades, and one layout opens InAppActivity.
 */
package tcl.tv.remote.android.roku.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tcl.tv.remote.android.roku.R;

public class TCL extends Activity {
    /**
     * Raw SparseArray from view id to the string parsePattern builds. It is filled once in
     * onCreate and read only by sendPattern, so a view whose id has no entry sends nothing.
     */
    SparseArray irPatterns;

    ConsumerIrManager irManager;
    /**
     * Set in onCreate from the consumer IR system feature. sendPattern unboxes it, so it must be
     * assigned before any press reaches sendPattern.
     */
    Boolean hasIrEmitter;
    RelativeLayout inAppLayout;
    /**
     * Counts presses since the last analytics event; irSend resets it to 0 on reaching 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    int noAdsPurchased;
    Button nextButton;
    ViewFlipper flipper;
    Animation fadeIn;
    Animation fadeOut;
    int index = 0;

    LinearLayout adContainer;


    private void sendPattern(View view) {
        String irPatternString;
        // get returns null for an id with no stored pattern, and the check below treats that as
        // nothing to send.
        irPatternString = (String) irPatterns.get(view.getId());
        if (irPatternString != null && hasIrEmitter) {

            // first value is the carrier frequency, the rest is the on/off pattern
            String[] irData = irPatternString.split(",");
            // The array skips irData[0], which is the frequency. The string from parsePattern ends
            // with a comma, but split drops trailing empty strings, so no empty entry reaches
            // parseInt. Example: "41451,260,520," splits into three items and gives the
            // two-element pattern {260, 520}.
            int[] irPattern = new int[irData.length - 1];
            for (int idx = 0; idx < irPattern.length; idx++) {
                irPattern[idx] = Integer.parseInt(irData[idx + 1]);
                Log.d("PATTERN", Integer.toString(irPattern[idx]));
            }
            try {
                // transmit takes the carrier frequency and the alternating on/off durations. If it
                // throws an IllegalArgumentException, the trace is printed and the press otherwise
                // has no effect.
                irManager.transmit(Integer.parseInt(irData[0]), irPattern);

                Log.d("FREQ", irData[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /* Converts a Pronto hex code into "frequency,duration,duration,..." */
    protected String parsePattern(String irCodes) {
        // Tokens are split on single spaces. A mutable ArrayList is needed because header words
        // are removed from the front.
        List<String> itemList = new ArrayList<String>(Arrays.asList(irCodes.split(" ")));
        double frequency;
        String irPattern = "";

        // Header handling: the first word is discarded, the second is kept as the frequency word,
        // and the third and fourth are discarded, leaving only duration words.
        itemList.remove(0);
        frequency = Integer.parseInt(itemList.remove(0), 16);
        itemList.remove(0);
        itemList.remove(0);

        // Each remaining hex word is multiplied by 26 and replaced by its decimal string, e.g.
        // 000A becomes 260 and 0014 becomes 520.
        for (int idx = 0; idx < itemList.size(); idx++) {
            itemList.set(idx, Integer.toString((Integer.parseInt(itemList.get(idx), 16)) * 26));
        }

        // Converts the frequency word and truncates toward zero. Example: 0064 is 100, and 1000000
        // / (0.241246 * 100) is about 41451.46, stored as 41451. A word of 0 gives Infinity, which
        // the int cast turns into Integer.MAX_VALUE.
        frequency = 1000000 / (0.241246 * (frequency));
        itemList.add(0, Integer.toString((int) frequency));

        // Appends a comma after every item, so the result always ends in a comma; for the example
        // above it is "41451,260,520,".
        for(String item : itemList){
            irPattern = irPattern + item + ",";
        }

        return irPattern;
    }

    public void initIrManager() {
        // Stores the IR manager that sendPattern transmits through. onCreate calls this last,
        // before any press can be handled.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Every press increments the counter, even one that finds no pattern or has no emitter. On the
     * seventh press a join_group event is logged with the activity's local class name plus "_SRC"
     * as item id, and the counter restarts, so presses 7, 14 and 21 each log once.
     */
    public void irSend(View view) {
        clickCount++;
        sendPattern(view);

        if(clickCount == 7) {
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id", getLocalClassName() + "_" + "SRC");
            analytics.logEvent("join_group", params);

            clickCount = 0;
        }
    }

    @Override
    public void onBackPressed() {

        // Unless ads are removed, an ad is requested through the shared ad manager before the
        // default back handling; finish is then called directly.
        if(!_LogoScreen.removeAllAds)
            _LogoScreen.adManager.showAd(this);

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcl);

        // Read through the application context. A device without the consumer IR feature gets
        // false, and sendPattern then never transmits.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // Defaults to 0 when the key was never stored.
        noAdsPurchased = prefs.getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;

        // Kept in a field because onResume hides it when ads are removed.
        adContainer = (LinearLayout) findViewById(R.id.admobLayouts);


        Button btnHideAds = (Button) findViewById(R.id.btnHideAds);
        // Uses the static flag as it stands when onCreate runs. onResume runs after onCreate and
        // reloads the flag from preferences, but it does not revisit this button's listener or
        // visibility.
        if(!_LogoScreen.removeAllAds) {
            btnHideAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _LogoScreen.adManager.showAd(TCL.this);
                }
            });
        } else btnHideAds.setVisibility(View.INVISIBLE);
        nextButton = ((Button) findViewById(R.id.tclNext));
        flipper = (ViewFlipper) findViewById(R.id.tclFlipper);
        // Android's built-in fade animations are applied to every flip.
        fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        flipper.setInAnimation(fadeIn);
        flipper.setOutAnimation(fadeOut);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last child back to the first, so repeated presses cycle
                // through the pages.
                flipper.showNext();
            }
        });

        inAppLayout = (RelativeLayout) findViewById(R.id.layout_tcl_IN_APP_2);
        inAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts InAppActivity and then logs TCL_IR_Button with an empty parameter bundle.
                Intent intent = new Intent(TCL.this, InAppActivity.class);
                startActivity(intent);
                Bundle params = new Bundle();
                analytics.logEvent("TCL_IR_Button", params);
            }
        });

        // Each key below is a view id that sendPattern matches against view.getId(). Every code is
        // converted once here rather than on each press, so the table is ready before the activity
        // is interactive.
        irPatterns = new SparseArray();

        // TCL IR codes
        irPatterns.put(2131362450, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0156"));
        irPatterns.put(2131362367, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0152"));
        irPatterns.put(2131361963, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0156"));
        irPatterns.put(2131361945, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0153"));
        irPatterns.put(2131361947, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0154"));
        irPatterns.put(2131361949, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0154"));
        irPatterns.put(2131361951, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0154"));
        irPatterns.put(2131361953, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0158"));
        irPatterns.put(2131361955, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0154"));
        irPatterns.put(2131361957, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0152"));
        irPatterns.put(2131361959, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0154"));
        irPatterns.put(2131361961, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0158"));
        irPatterns.put(2131361943, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0157"));
        irPatterns.put(2131362149, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0158"));

        irPatterns.put(2131361796, parsePattern("0000 006C 0000 001A 0098 0098 0013 004D 0013 004D 0013 004D 0013 004D 0013 0026 0013 0026 0013 0026 0013 004D 0013 004D 0013 0026 0013 004D 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004D 0013 004D 0013 004D 0013 0026 0013 0026 0013 004D 0013 0026 0013 004D 0013 0159"));
        irPatterns.put(2131362715, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0152"));
        irPatterns.put(2131362714, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 0152"));
        irPatterns.put(2131361990, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0159"));
        irPatterns.put(2131361989, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0154"));
        irPatterns.put(2131362266, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0152"));

        irPatterns.put(2131361803, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0152"));
        irPatterns.put(2131361805, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0152"));
        irPatterns.put(2131361807, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0154"));
        irPatterns.put(2131361804, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0152"));
        irPatterns.put(2131361802, parsePattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0154"));

        // Called only after the pattern table is complete, as the final step of setup.
        initIrManager();
    }

    @Override
    protected void onResume() {
        // The flag is reread on every resume, defaulting to false when never stored, so a change
        // saved by another screen takes effect when this one returns.
        SharedPreferences prefs = getSharedPreferences("utrc_tv_remove_ads", Context.MODE_PRIVATE);
        // Overwrites the static flag shared with _LogoScreen, which onBackPressed and the hide-ads
        // listener also read.
        _LogoScreen.removeAllAds = prefs.getBoolean("remove_all_ads", false);

        if(!_LogoScreen.removeAllAds) {
            // Passes SmallNativeAdLoader's three ad fields to its showAd. Otherwise the container
            // is set to GONE, so it takes no layout space at all.
            SmallNativeAdLoader.showAd(this, SmallNativeAdLoader.highAd, SmallNativeAdLoader.mediumAd, SmallNativeAdLoader.lowAd);
        } else adContainer.setVisibility(View.GONE);

        super.onResume();
    }

}
