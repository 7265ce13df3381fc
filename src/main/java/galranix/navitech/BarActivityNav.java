/*
 * Shows the navigation bar settings screen, with one button leading to ServicesNav and one to
 * SettingNav, each shown behind an interstitial ad when one is ready. On creation it measures the
 * navigation bar height into DataConst.HEIGHT, fills the banner and native ad slots from the
 * network named in DataConst.isadd, and preloads interstitials. It also opens the accessibility
 * and overlay settings screens if accessibility access is off. The ad ids and flags are static
 * fields filled by App after a network reply, so this screen uses whatever values they hold when
 * it opens. For a shown ad, the dismiss callback does the navigation and loads the next ad.
 */
package galranix.navitech;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import pl.droidsonroids.gif.GifImageView;

public class BarActivityNav extends AppCompatActivity {

    private ShimmerFrameLayout mShimmerViewContainer;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd2;

    private InterstitialAd interstitialAd;

    RelativeLayout rel;

    LinearLayout servicesbtn;
    LinearLayout settingbtn;
    private static final String[] PERMISSION = {
            Manifest.permission.SYSTEM_ALERT_WINDOW};


    TransDialogBox pd;
    private CacheNav cache;


    ProgressDialog progressDialog;
    LinearLayout layout1;
    NativeAdLayout native_ad_container;

    GifImageView gamez;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, since it needs only the window manager and not the layout.
        initHeight();

        setContentView(R.layout.nav_barsettinglay);

        pd = new TransDialogBox(this, R.drawable.spinner);


        rel = findViewById(R.id.rel);
        mShimmerViewContainer = findViewById(R.id.native_ad_container1);
        gamez = findViewById(R.id.gamex);
        // isgame comes from the remote configuration; when it is false, the game shortcut is
        // removed from the layout entirely.
        if (DataConst.isgame) {
            gamez.setVisibility(View.VISIBLE);
            gamez.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BarActivityNav.this.startActivity(new Intent(BarActivityNav.this, GameAppda.class));
                }
            });
        } else {
            gamez.setVisibility(View.GONE);
        }
        layout1 = findViewById(R.id.rrr);

        mShimmerViewContainer.startShimmerAnimation();

        RelativeLayout bannerContainer = findViewById(R.id.adMobView);
        RelativeLayout fbbannerContainer = findViewById(R.id.adViewContainer);


        // Any isadd value other than admob, in any case, takes the Facebook path: a banner plus a
        // native ad in native_ad_container22.
        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            admobtemplate.creteadmobbanner2(BarActivityNav.this, bannerContainer, DetailModel.ad_banner2, mShimmerViewContainer, rel);
        } else {

            facebooktemplate.createFBLoadBanner(BarActivityNav.this, fbbannerContainer, DetailModel.fb_banner2);
            native_ad_container = findViewById(R.id.native_ad_container22);
            facebooktemplate.loadNativeAd(BarActivityNav.this, native_ad_container, DetailModel.fb_native3, mShimmerViewContainer, rel, layout1);

        }

        // The AdMob interstitial is created on either path because the setting button falls back
        // to it; it only gets a listener and a load when isadd is admob.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(DetailModel.ad_inter2);

        // Both Facebook interstitials are created on either path: interstitialAd serves the
        // setting button and interstitialAd2 the services button.
        interstitialAd = new InterstitialAd(this, DetailModel.fb_inter2);
        interstitialAd2 = new InterstitialAd(this, DetailModel.fb_inter3);


        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {

                    // On the admob path, closing the ad is what opens SettingNav; a new request
                    // then prepares the next showing.
                    startActivity(new Intent(BarActivityNav.this, SettingNav.class));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mInterstitialAd.loadAd(adRequest);

                }
            });
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);


        } else {
            try {

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


                    @Override
                    public void onInterstitialDisplayed(Ad ad) {


                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                        // ServicesNav instead of stacking a second copy; the no-ad branch of the
                        // button uses the same flag.
                        Intent intent = new Intent(getApplicationContext(), ServicesNav.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // The spinner shown by the button click is closed only here, after the ad,
                        // and a new ad is loaded without a listener config.
                        pd.dismiss();
                        interstitialAd2.loadAd();

                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                // Exceptions from setting up or loading are swallowed, so a failed load only
                // leaves isAdLoaded false, and the button then goes straight to its screen.
                interstitialAd2.loadAd(
                        interstitialAd2.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());

            } catch (Exception e) {

            }


            try {

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


                    @Override
                    public void onInterstitialDisplayed(Ad ad) {


                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        pd.dismiss();
                        interstitialAd.loadAd();

                        startActivity(new Intent(BarActivityNav.this, SettingNav.class));


                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());

            } catch (Exception e) {

            }
        }


        cache = new CacheNav(getBaseContext());

        progressDialog = new ProgressDialog(BarActivityNav.this);
        progressDialog.setMessage("Please Wait Ads is Loading");


        servicesbtn = findViewById(R.id.services);
        settingbtn = findViewById(R.id.setting);
        // Runs on every creation, so reopening this screen without accessibility access sends the
        // user to settings again.
        checkDrawOverlayPermission();







        servicesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A loaded ad is shown after a 1000 ms delay, with the spinner up in the meantime;
                // ServicesNav then opens from the dismiss callback, not here.
                if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            interstitialAd2.show();


                        }


                    }, 1000);

                    pd.show();
                    Log.e("inter122", "disp");


                } else {
                    Intent in = new Intent(getApplicationContext(), ServicesNav.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);

                }


            }


        });


        settingbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as the services button, using interstitialAd; SettingNav opens from
                // its dismiss callback.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            interstitialAd.show();


                        }


                    }, 1000);

                    pd.show();
                    Log.e("inter122", "disp");


                } else {
                    // On the Facebook path this AdMob ad was never loaded, so the check fails and
                    // SettingNav opens directly.
                    if (mInterstitialAd.isLoaded()) {
                        pd.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                mInterstitialAd.show();
                                // Here the spinner closes right after show, not on dismiss as in
                                // the Facebook branch; SettingNav opens from onAdClosed.
                                pd.dismiss();
                            }
                        }, 1000);

                    } else {
                        startActivity(new Intent(BarActivityNav.this, SettingNav.class));
                    }
                }


            }


        });


    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the accessibility request is checked; if access is still off when the user returns,
        // the screen closes. The overlay result, code 100, is not checked.
        if (requestCode == 101) {
            if (!Utilitynav.isAccessibilitySettingsOn(BarActivityNav.this)) {
                finish();
            }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both Facebook ads are always created in onCreate, so they exist on either ad path when
        // destroyed here.
        interstitialAd.destroy();
        interstitialAd2.destroy();
        super.onDestroy();
    }

    private void initHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // heightPixels leaves out the navigation bar, while getRealSize gives the full display;
        // for example, a real height of 2340 with 2210 usable gives 130 pixels.
        int usableHeight = metrics.heightPixels;
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // Below API 17 the point stays at 0, so HEIGHT becomes the negative of usableHeight, for
        // example -800 for 800 usable pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //new pleasant way to get real metrics
            display.getRealSize(point);
        }
        DataConst.HEIGHT = point.y - usableHeight; //height of navigation bar
    }


    /**
     * Below API 23 nothing is requested. Request code 101 is the accessibility screen, which
     * onActivityResult keys on, and 100 is the overlay screen.
     */
    public void checkDrawOverlayPermission() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {

        } else {
            // Without accessibility access, open its settings screen and,
            // if the overlay permission is missing as well, its screen too.
            if (!Utilitynav.isAccessibilitySettingsOn(getBaseContext())) {
                Intent intent1 = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivityForResult(intent1, 101);

                // Checked only inside the accessibility branch, so a missing overlay permission
                // alone triggers no request. Both screens start back to back, so the overlay
                // screen opens above the accessibility one.
                if (!Settings.canDrawOverlays(getBaseContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 100);
                }
            }
        }


    }

}
