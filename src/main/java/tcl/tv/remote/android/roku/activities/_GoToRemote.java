/*
 * Brand picker. It lists brands from BrandDatabase, filtered by the search field as the user
 * types. Tapping a brand copies its entry into DeviceDatabase, the store _FirstScreen lists from,
 * and may show an interstitial. A native ad is requested at creation and again 15 seconds after
 * each resume unless the remove-ads preference is set, and pausing cancels that pending request.
 * On devices with an IR blaster, back asks for an in-app review; it then closes the screen with a
 * toast on IR support.
 */
package tcl.tv.remote.android.roku.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import database.BrandDatabase;
import database.DeviceDatabase;
import database.DeviceListAdapter;
import database.RemoteEntry;

import inappreview.ReviewHelper;

import interstitial.InterstitialAdManager;

import java.util.List;

import nativeads.NativeAdHolder;

import tcl.tv.remote.android.roku.R;

public class _GoToRemote extends Activity{

	Boolean hasIrBlaster;
	FirebaseAnalytics analytics;
	InterstitialAdManager adManager;
	ListView brandList;
	BrandDatabase brandStore;
	DeviceDatabase deviceStore;
	EditText searchField;
	LinearLayout adContainer;
	NativeAdHolder nativeAdTop, nativeAdMiddle, nativeAdBottom;
	final Handler adHandler = new Handler(Looper.getMainLooper());
	/**
	 * Static and re-read from the preference in every onResume. onCreate therefore sees the value
	 * left by the previous resume, which is false before any resume in the process.
	 */
	public static boolean removeNativeAds;
	public static boolean removeInterstitialAds;
	int pendingCount = 0;
	boolean adsShown = false;

	/**
	 * A null active network counts as offline. In that case the ad container is hidden, although
	 * the native ad request in onCreate still runs.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager connectivityManager =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * The review request is made before super.onBackPressed, and the toast is built after the
	 * activity starts finishing. The toast therefore uses the application context and is placed at
	 * the centre, offset 300 pixels downward.
	 */
	@Override
	public void onBackPressed() {
		if (hasIrBlaster){
			requestInAppReview();
		}
		super.onBackPressed();
		Toast toastmessage;
		if (!hasIrBlaster) {
			toastmessage = Toast.makeText(getApplicationContext(),
					getString(R.string.translated_IR_Blaster_not_support),
					Toast.LENGTH_SHORT);
		}else {
			toastmessage = Toast.makeText(getApplicationContext(),
					getString(R.string.translated_IR_Blaster_launched),
					Toast.LENGTH_SHORT);
		}
		toastmessage.setGravity(Gravity.CENTER, 0, 300);
		toastmessage.show();
	}

	/**
	 * Launches only when ReviewHelper already holds review info, which _LogoScreen requests at
	 * startup; otherwise nothing happens.
	 */
	private void requestInAppReview() {
		ReviewHelper.init(this);
		if (ReviewHelper.reviewInfo != null) {
			ReviewHelper.init(this);
			ReviewManager manager = ReviewHelper.reviewManager;
			ReviewHelper.init(this);
			manager.launchReviewFlow(this, ReviewHelper.reviewInfo).addOnCompleteListener(result -> {
				logReviewShown(result);
			});
		}
	}

	/**
	 * Runs on completion whether the flow succeeded or not, because the task result is not
	 * inspected.
	 */
	private void logReviewShown(Task result) {
		Bundle params = new Bundle();
		params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "UTRC_Review_GTO");
		analytics.logEvent("InAppReview_Shown_GTO_back", params);
	}

	@SuppressLint({"MissingInflatedId", "WrongViewCast"})
	@Override
	public void onCreate(Bundle savedInstanceState){
		getSharedPreferences("SelectThemePrefsFile", 0);

		// Extra-large screens are locked to landscape here, whereas _FirstScreen lets them rotate.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.vol_c);

		analytics = FirebaseAnalytics.getInstance(this);
		adManager = InterstitialAdManager.getInstance();
		adContainer = findViewById(R.id.ad_view_container);
		if(!isNetworkConnected()){
			adContainer.setVisibility(View.GONE);
		}
		if (!removeNativeAds) {
			SmallNativeAdLoader.showAd(_GoToRemote.this, NativeAdLoader.highAd, NativeAdLoader.mediumAd, NativeAdLoader.lowAd);
		} else {
			adContainer.setVisibility(View.GONE); // Hide the container if ads are removed
		}

		hasIrBlaster = this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		brandList = findViewById(R.id.brand_list);
		searchField = findViewById(R.id.inputSearch);
		// Every text change re-runs filterBrands with the whole field text and records that text
		// as an analytics user property.
		searchField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1,	int arg2, int arg3) {
				filterBrands(searchField.getText().toString());
				analytics.setUserProperty("Searched_IR_TVs_UTRC", String.valueOf(searchField.getText()));
			}
		});

		// Both stores are created before filterBrands("") fills the initial list, which reads
		// brandStore.
		brandStore = new BrandDatabase(this);
		deviceStore = new DeviceDatabase(this);
		filterBrands("");
	}

	/**
	 * Replaces the adapter and click listener on every call. DeviceListAdapter receives false
	 * here, where _FirstScreen passes true.
	 */
	public void filterBrands(String searchInput) {
		List searchProducts =  brandStore.searchBrands(searchInput);
		DeviceListAdapter searchAdapter = new DeviceListAdapter(_GoToRemote.this ,searchProducts, false);
		brandList.setAdapter(searchAdapter);

		brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parentView, final View arg1, final int arg2, final long arg3) {
				TextView keyView = arg1.findViewById(R.id.uid);
				TextView brandView = arg1.findViewById(R.id.sub_info);
				String key = keyView.getText().toString();
				String brandName = brandView.getText().toString();
				// Only the first entry matching the row's uid key is used. The sub_info text is
				// read only for the analytics property.
				List<RemoteEntry> reply = brandStore.findBrand(key);

				String name = reply.get(0).getName();
				String library = reply.get(0).getLibrary();
				String copyLibrary = reply.get(0).getCopyLibrary();
				String copyAssets = reply.get(0).getCopyAssets();
				reply.get(0).getFlagState();
				reply.get(0).getBrand();

				// Copies the brand entry's name, library and copy fields into deviceStore, with
				// the fixed strings "false" and "true" as its last two arguments.
				deviceStore.addDevice(
						name,
						library,
						copyLibrary,
						copyAssets,
						"false",
						"true");

				analytics.setUserProperty("IR_TV_Brand", brandName);
				// removeInterstitialAds comes from the same preference key as removeNativeAds, so
				// one purchase flag controls both kinds of ad.
				if (!removeInterstitialAds){
					adManager.showAd(_GoToRemote.this);
				}

			}
		});
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The ad holders and the pending ad refresh are dropped while the screen is paused and
		// loaded again through onResume.
		adHandler.removeCallbacksAndMessages(null);
		nativeAdTop = null;
		nativeAdMiddle = null;
		nativeAdBottom = null;
	}

	@Override
	protected void onResume(){
		// Both flags read remove_all_ads, so after every resume they hold the same value.
		removeNativeAds = getSharedPreferences("utrc_tv_remove_ads", 0)
				.getBoolean("remove_all_ads", false);
		removeInterstitialAds = getSharedPreferences("utrc_tv_remove_ads", 0)
				.getBoolean("remove_all_ads", false);
		if (!removeNativeAds) {
			// Posted 15000 ms ahead and removed by onPause if the user leaves sooner. On first
			// start, this repeats the request onCreate already made.
			adHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					SmallNativeAdLoader.showAd(_GoToRemote.this, NativeAdLoader.highAd, NativeAdLoader.mediumAd, NativeAdLoader.lowAd);
				}
			}, 15000);
		} else {
			adContainer.setVisibility(View.GONE);
		}
		super.onResume();
	}
}
