/*
 * Shows a full-screen splash for seven seconds while an interstitial loads. The network is
 * Facebook or AdMob, chosen by DataConst.isadd. When the delay ends, a loaded interstitial is
 * shown and FirstNavActivity opens when it closes. With no loaded ad, FirstNavActivity opens at
 * once and the splash finishes. On first launch a background task reports the package name to a
 * remote counter through CallApi.
 */
package galranix.navitech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashNav extends AppCompatActivity {
    private final int NAVSPLASH_DISPLAY_LENGTH = 7000;
    private InterstitialAd mInterstitialAd;
    private final Handler navhandler = new Handler();
    private static String INSTALL_PREF = "new_install";
    admobmanager ad;
    FbAdManager fm;

    /**
     * Returns the stored flag, then sets it to true. So the first call for a package returns false
     * and later calls return true until the app's preferences are cleared.
     */
    public static boolean checkNewInstall(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean isNew = pref.getBoolean(INSTALL_PREF, false);
        if (!isNew) {
            pref.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isNew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        // A false result means first launch, so the download counter runs only then.
        if (!checkNewInstall(SplashNav.this)) {
            new AppDownloadCounter().execute();
        }
        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            // The SDK is initialized with the app id before the manager is built and the first
            // interstitial is requested.
            MobileAds.initialize(this, DetailModel.ad_appid);
            ad = new admobmanager(SplashNav.this);
            // Closing the ad opens FirstNavActivity in a new task and preloads another
            // interstitial. The splash itself is not finished here.
            ad.mInterstitialAd.setAdListener(new AdListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onAdClosed() {
                    Intent i = new Intent(SplashNav.this, FirstNavActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    ad.requestNewInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("hhhh", String.valueOf(errorCode));
                }

                @Override
                public void onAdLoaded() {
                }
            });
            ad.requestNewInterstitial();
        } else {
            fm = new FbAdManager(SplashNav.this);
            try {
                // The listener goes into the static FbAdManager.adListener field after the manager
                // is constructed.
                FbAdManager.adListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Intent i = new Intent(SplashNav.this, FirstNavActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        FbAdManager.FbInterstial.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                };
            } catch (Exception e) {
            }
        }

        navhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Facebook ad is checked first whatever isadd says. FbInterstial is null when
                // no Facebook manager has created it.
                if (FbAdManager.FbInterstial != null &&
                        FbAdManager.FbInterstial.isAdLoaded()) {
                    FbAdManager.FbInterstial.show();
                } else if (DataConst.isadd.equalsIgnoreCase("admob")) {
                    // ad is non-null here because it was created in the same AdMob branch of
                    // onCreate.
                    if (ad.mInterstitialAd.isLoaded()) {
                        ad.mInterstitialAd.show();
                    } else {
                        Intent i = new Intent(SplashNav.this, FirstNavActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else {
                    Intent i = new Intent(SplashNav.this, FirstNavActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, NAVSPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the delay ends opens nothing.
        navhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * doInBackground makes the network call off the main thread and keeps the reply in
     * responsestr. onPostExecute then logs it on the main thread. The returned value is always
     * null and is unused.
     */
    private class AppDownloadCounter extends AsyncTask<String, String, String> {
        String responsestr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String packagename = getApplicationContext().getPackageName();
            responsestr = CallApi.callAPI(SplashNav.this, "http://counter.example/app/SaveAppCount.php", packagename);
            Log.i("response_login", "response_login:" + responsestr);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("res_que", "res_que : " + responsestr);
        }
    }
}
