/*
 * Main menu activity. onCreate requests ad consent, reads the rate-us counters from preferences,
 * and wires the rows that open the remote screens, the store, sharing, support email and the brand
 * picker; it also fills a list of saved devices from DeviceDatabase. The list view, its container
 * and deviceStore are static fields that showSearchResults reads, so they must be assigned in
 * onCreate before its first call. onResume refreshes the remove-ads flag held in _LogoScreen's
 * static fields, shows or hides the native ad, and rebuilds the device list so entries added in
 * _GoToRemote can appear. Back opens a dialog instead of closing, and only its Quit choice
 * finishes the activity.
 */
package tcl.tv.remote.android.roku.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import database.BrandDatabase;
import database.DeviceDatabase;
import database.DeviceListAdapter;
import database.RemoteEntry;
import database._RunActivityAcrossScreen;

import i.f.i.w.RA_A;
import i.f.i.w.RA_R;

import inappreview.ReviewHelper;

import interstitial.InterstitialAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import tcl.tv.remote.android.roku.R;

public class _FirstScreen extends Activity {

    Button infoButton, privacyButton;
    RelativeLayout rateUsLayout, shareLayout, tclAndroidLayout, irRemoteLayout, removeAdsLayout, tclRokuLayout;
    ImageView supportImage;
    FirebaseAnalytics analytics;

    /**
     * These are static, so every instance shares them; onCreate reassigns them each time, and
     * showSearchResults depends on them being set first.
     */
    static ListView resultList;
    private static LinearLayout resultsContainer;
    static BrandDatabase codeStore;
    static DeviceDatabase deviceStore;
    /**
     * Set to true only by the Quit choice of the back dialog; both this onCreate and
     * _LogoScreen.onCreate reset it to false.
     */
    public static boolean quitRequested = false;
    public static ArrayList cachedItems = new ArrayList<>();
    /**
     * onCreate loads all six counters from separate preference files, but only androidRateCount
     * and rokuRateCount decide whether the rate-us row shows; onResume re-reads four of them.
     */
    int smartRateCount, androidRateCount, sonyRateCount, rokuRateCount, vizioRateCount, samsungRateCount;
    /**
     * Boxed value that stays null if the package-manager query in onCreate throws.
     */
    Boolean hasIrBlaster;
    /**
     * The array has one entry, so random.nextInt(1) in sendSupportEmail picks index 0 on every
     * call.
     */
    String[] supportEmails = {"support@mail.example"};
    Random random;
    LinearLayout adContainer;
    /**
     * Copied from _LogoScreen.adsEnabled in onCreate; when false, the privacy-options button is
     * hidden.
     */
    boolean showInfoButton;
    private ConsentInformation consentInformation;
    /**
     * Keeps MobileAds.initialize to one run for this class in the process. getAndSet returns the
     * previous value, so only the first caller sees false; _LogoScreen has its own separate guard.
     */
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /**
     * Starts an asynchronous consent refresh. On success, loadConsentForm shows the form if one is
     * required; on failure, the error is logged. The canRequestAds check right after reads the
     * consent state already stored, so a user who consented earlier gets ads initialised without
     * waiting for the refresh.
     */
    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, _FirstScreen.this::loadConsentForm, _FirstScreen::logConsentError);
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    private void initAds() {
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(this);
    }

    /**
     * Callback for both the consent form and the privacy-options form. The error is null when the
     * form completes normally, and in either case ads are initialised if consent now allows them.
     */
    private void onConsentFormError(FormError consentError) {
        if (consentError != null) {
            Log.w(ContentValues.TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    private void loadConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, this::onConsentFormError);
    }

    /**
     * Failure path of the consent-info update. Unlike onConsentFormError, it does not retry ad
     * initialisation.
     */
    private static void logConsentError(FormError consentError) {
        Log.w(ContentValues.TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
    }

    /**
     * Builds a fresh adapter from deviceStore.searchDevices and replaces the click listener on
     * every call; both callers pass an empty string. With no results, the container becomes
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void showSearchResults(Context context, String inputSearch) {
        List searchResults = deviceStore.searchDevices(inputSearch);
        if (searchResults.size() > 0) {
            resultsContainer.setVisibility(View.VISIBLE);
        } else {
            resultsContainer.setVisibility(View.INVISIBLE);
        }
        DeviceListAdapter searchAdapter = new DeviceListAdapter(context, searchResults, true);
        resultList.setAdapter(searchAdapter);

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parentView, final View arg1, final int arg2, final long arg3) {
                // The tapped row's R.id.uid text is the lookup key. The entry is fetched again
                // from deviceStore, and only the first match is used.
                TextView keyView = (TextView) arg1.findViewById(R.id.uid);
                String key = keyView.getText().toString();
                List<RemoteEntry> reply = deviceStore.findDevices(key);
                reply.get(0).getName();
                String library = reply.get(0).getLibrary();
                reply.get(0).getCopyLibrary();
                reply.get(0).getCopyAssets();
                String flagState = reply.get(0).getFlagState();
                reply.get(0).getBrand();

                // Only entries whose flag state is the exact string "true" are launched, and
                // _RunActivityAcrossScreen receives that entry's library value.
                if (flagState.equals("true")) {
                    _RunActivityAcrossScreen init = new _RunActivityAcrossScreen(context);
                    init.run(library);
                }
            }
        });
    }

    /**
     * Builds a mailto URI with an empty subject and body, each passed through Uri.encode. If no
     * app handles ACTION_SENDTO, a toast is shown instead.
     */
    protected void sendSupportEmail() {
        int emailSelector = random.nextInt(supportEmails.length);
        String to = supportEmails[emailSelector];
        String subject = "";
        String message = "";

        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to +
                "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message)));

        try {
            startActivity(email);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(_FirstScreen.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * super.onBackPressed is never called, so back only shows this dialog; the activity closes
     * through the Quit button.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert);
        alertDialogBuilder.setTitle("Share your experience by:");
        alertDialogBuilder.setMessage(getString(R.string.translated_thanks)
                + "\n\n" + getString(R.string.translated_thanks_sentence2) + "\n\n" + getString(R.string.translated_You_Can_Contact))
                .setPositiveButton("Share App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setType("text/plain");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                "This is a TCL TV remote control app. Download Now to use your phone as a Smart TV Remote!\n"
                                        + "https://play.google.com/store/apps/details?id=tcl.tv.remote.android.roku");
                        startActivity(Intent.createChooser(shareIntent, "Share"));
                        Bundle params = new Bundle();
                        analytics.logEvent("ShareApp", params);
                    }
                });

        // The static flag is set before finish so it already reads true while the activity is
        // closing.
        alertDialogBuilder.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                quitRequested = true;
                finish();
            }
        });

        alertDialogBuilder.setNegativeButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * The preference read and the orientation request run before super.onCreate. Consent is
     * requested before the interstitial manager is stored, and the list fields are assigned before
     * the first showSearchResults call.
     */
    @SuppressLint({"MissingInflatedId", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", 0);

        // Masks screenLayout down to its size bits; only SCREENLAYOUT_SIZE_XLARGE switches the
        // orientation to unspecified, so large tablets may rotate.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        quitRequested = false;
        analytics = FirebaseAnalytics.getInstance(this);
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        requestConsent();

        // Stores the interstitial manager singleton in _LogoScreen's static field, which the three
        // remote rows below use to show ads.
        _LogoScreen.adManager = InterstitialAdManager.getInstance();
        ReviewHelper.init(this);
        showInfoButton = _LogoScreen.adsEnabled;

        adContainer = findViewById(R.id.ad_container);
        random = new Random();
        cachedItems.clear();

        // Any exception from the feature query is only printed and logged, and onCreate continues.
        try{
            hasIrBlaster = this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        } catch(Exception e) {
            e.printStackTrace();
            Log.d("fs_hasIR_exception", String.valueOf(e));
        }

        SharedPreferences sharedpreferences = getSharedPreferences("smart_rate_us", 0);
        SharedPreferences sharedpreferencesAndroid = getSharedPreferences("android_rate_us", 0);
        SharedPreferences sharedpreferencesRoku = getSharedPreferences("roku_rate_us", 0);
        SharedPreferences sharedpreferencesSony = getSharedPreferences("sony_rate_us", 0);
        SharedPreferences sharedpreferencesVizio = getSharedPreferences("vizio_rate_us", 0);
        SharedPreferences sharedpreferencesSamsung = getSharedPreferences("samsung_rate_us", 0);

        smartRateCount = sharedpreferences.getInt("smart_rate_us_id", 0);
        androidRateCount = sharedpreferencesAndroid.getInt("android_rate_us_id", 0);
        rokuRateCount = sharedpreferencesRoku.getInt("roku_rate_us_id", 0);
        sonyRateCount = sharedpreferencesSony.getInt("sony_rate_us_id", 0);
        vizioRateCount = sharedpreferencesVizio.getInt("vizio_rate_us_id", 0);
        samsungRateCount = sharedpreferencesSamsung.getInt("samsung_rate_us_id", 0);

        //Remove Ads
        removeAdsLayout  = findViewById(R.id.layout_removeads);
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callRemoveAds = new Intent(_FirstScreen.this, InAppActivity.class);
                startActivity(callRemoveAds);

                Bundle params = new Bundle();
                analytics.logEvent("RemoveAds_fs_Button", params);
            }
        });

        rateUsLayout = findViewById(R.id.layout_rateus);

        // The row shows when there is an IR blaster, or the android counter is exactly 2, or the
        // roku counter is exactly 3. For example, no blaster with counters 3 and 3 shows it, while
        // no blaster with counters 1 and 2 hides it.
        if (hasIrBlaster || androidRateCount == 2 || rokuRateCount == 3) {
            rateUsLayout.setVisibility(View.VISIBLE);
        }
        else{
            rateUsLayout.setVisibility(View.GONE);
        }

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(_FirstScreen.this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
                }

                Bundle params = new Bundle();
                analytics.logEvent("Rate_Us_PlayStore", params);
            }
        });

        supportImage = findViewById(R.id.supportImage);
        supportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendSupportEmail();

                Bundle params = new Bundle();
                analytics.logEvent("Customer_Support", params);
            }
        });

        infoButton = findViewById(R.id.info_help);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle params = new Bundle();
                analytics.logEvent("Info_fs", params);
                Intent callInfoCustomer = new Intent(_FirstScreen.this, Info_help.class);
                startActivity(callInfoCustomer);
            }
        });
        privacyButton = findViewById(R.id.privacy_info);
        // adsEnabled is set to true only in _LogoScreen.initAds, so this button shows only after
        // ads were initialised there. The listener is attached even when the button is hidden.
        if (!showInfoButton){
            privacyButton.setVisibility(View.GONE);
        }
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the privacy options form so the user can review their choice. Ads are
                // still initialised only once.
                UserMessagingPlatform.showPrivacyOptionsForm(_FirstScreen.this, _FirstScreen.this::onConsentFormError);
            }
        });

        shareLayout = findViewById(R.id.layout_share);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "This is a TCL TV remote control app. Download Now to use your phone as a Smart TV Remote!\n"
                                + "https://play.google.com/store/apps/details?id=tcl.tv.remote.android.roku");
                startActivity(Intent.createChooser(shareIntent, "share"));

                Bundle params = new Bundle();
                analytics.logEvent("ShareApp", params);
            }
        });

        tclAndroidLayout  = findViewById(R.id.layout_tcl_android);
        tclRokuLayout  = findViewById(R.id.layout_tcl_roku);
        irRemoteLayout  = findViewById(R.id.layout_ir);

        // These fields must be set before the showSearchResults call below, which reads the static
        // list, container and deviceStore.
        resultList = findViewById(R.id.resultList);
        resultsContainer = findViewById(R.id.resultstheme);
        codeStore = new BrandDatabase(this);
        deviceStore = new DeviceDatabase(this);

        showSearchResults(_FirstScreen.this, "");

        final Button favs = findViewById(R.id.my_favourites);
        favs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the brand picker, whose selections are saved into deviceStore, the store
                // this screen lists from.
                Intent directfavs = new Intent(getApplicationContext(), _GoToRemote.class);
                startActivity(directfavs);
            }
        });

        tclAndroidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remote screen is started first, and then an interstitial is requested unless
                // the remove-ads flag is set; that flag is refreshed in each onResume.
                Intent intent = new Intent(_FirstScreen.this, RA_A.class);
                startActivity(intent);
                if(!_LogoScreen.removeAllAds){
                    //open ad
                    _LogoScreen.adManager.showAd(_FirstScreen.this);
                }

                Bundle params = new Bundle();
                analytics.logEvent("TCL_Android_fs_button", params);
            }
        });

        tclRokuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same start-then-ad order as the TCL Android row, with its own analytics event.
                Intent intent = new Intent(_FirstScreen.this, RA_R.class);
                startActivity(intent);
                if(!_LogoScreen.removeAllAds){
                    //open ad
                    _LogoScreen.adManager.showAd(_FirstScreen.this);
                }

                Bundle params = new Bundle();
                analytics.logEvent("TCL_Roku_fs_button", params);
            }
        });

        irRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the standard SELECT_CONTENT event with item id and content type before
                // starting the IR screen, whereas the other two rows log after.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "IR_Remote");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "fs_IR_button");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                Intent intent = new Intent(_FirstScreen.this, TCL.class);
                startActivity(intent);
                if (!_LogoScreen.removeAllAds){
                    //open ad
                    _LogoScreen.adManager.showAd(_FirstScreen.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-reads the remove-ads preference into _LogoScreen's shared flag, so a change made while
     * this screen was hidden takes effect on return. When ads are allowed, a native ad is shown
     * through NativeAdLoader's three cached levels; otherwise the container is hidden.
     */
    @Override
    public void onResume() {
        _LogoScreen.removeAllAds = getSharedPreferences("utrc_tv_remove_ads", 0)
                .getBoolean("remove_all_ads", false);

        Log.d("log_ad_all", String.valueOf(_LogoScreen.removeAllAds));
        if (!_LogoScreen.removeAllAds){
            NativeAdLoader.showAd(_FirstScreen.this, NativeAdLoader.highAd, NativeAdLoader.mediumAd, NativeAdLoader.lowAd);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Rebuilds the device list so entries saved in _GoToRemote can appear without recreating
        // this activity.
        showSearchResults(_FirstScreen.this, "");
        // Only four counters are refreshed here; the vizio and samsung values keep what onCreate
        // read.
        final SharedPreferences sharedpreferences = getSharedPreferences("smart_rate_us", 0);
        final SharedPreferences sharedpreferencesAndroid = getSharedPreferences("android_rate_us", 0);
        final SharedPreferences sharedpreferencesRoku = getSharedPreferences("roku_rate_us", 0);
        final SharedPreferences sharedpreferencesSony = getSharedPreferences("sony_rate_us", 0);

        smartRateCount = sharedpreferences.getInt("smart_rate_us_id", 0);
        androidRateCount = sharedpreferencesAndroid.getInt("android_rate_us_id", 0);
        rokuRateCount = sharedpreferencesRoku.getInt("roku_rate_us_id", 0);
        sonyRateCount = sharedpreferencesSony.getInt("sony_rate_us_id", 0);

        super.onResume();
    }
}
