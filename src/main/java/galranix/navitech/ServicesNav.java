/*
 * Runs the screen that turns the custom navigation bar on and off and shows ads. On create it
 * picks the ad network from DataConst.isadd and reads the stored bar settings from CacheNav into a
 * NavBaRInfo. It then sets the switch from the stored status. Each switch click saves the new
 * status and starts MynavbarService with the NavBaRInfo attached. The extra key tells the service
 * whether the bar is being turned on or off. An optional game icon opens GameAppda.
 */
package galranix.navitech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;

import pl.droidsonroids.gif.GifImageView;

public class ServicesNav extends Activity {
    public InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    RelativeLayout rel;
    ProgressDialog progressDialog;
    private NavBaRInfo navinfoNavBar;
    private CacheNav cacheNav;
    GifImageView gamez;

    Switch switch_on_off;
    TextView txt;


    /**
     * Rebuilds navinfoNavBar from six cached strings. Boolean.parseBoolean gives false for
     * anything but "true", so only the four Integer.parseInt fields can throw. A null or
     * non-numeric value in any of them makes all six fall back to defaults.
     */
    public void getCacheSharePre() {
        try {
            navinfoNavBar = new NavBaRInfo(Boolean.parseBoolean(cacheNav.getLink("status")),
                    Integer.parseInt(cacheNav.getLink("left")),
                    Integer.parseInt(cacheNav.getLink("right")),
                    Integer.parseInt(cacheNav.getLink("center")),
                    Integer.parseInt(cacheNav.getLink("color")),
                    Boolean.parseBoolean(cacheNav.getLink("background")));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The constructor order is left, right, center. So the fallback puts the recent icon
            // on the right and the home icon in the center, with status off, blue color and no
            // background image.
            navinfoNavBar = new NavBaRInfo(false, R.drawable.ic_cdote_back,
                    R.drawable.ic_cdote_recent, R.drawable.ic_cdote_home, Color.parseColor("#1d71e1"),
                    false);
            // Writes the default icons and color back so the next read parses. Status and
            // background are not written, and they read as false anyway.
            saveCache();
        }
    }

    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private ShimmerFrameLayout mShimmerViewContainer;
    private NativeAd nativeAd;
    NativeAdLayout native_ad_container;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_turnoff_on);
        cacheNav = new CacheNav(getBaseContext());

        // getCacheSharePre replaces this object before the switch reads its status.
        navinfoNavBar = new NavBaRInfo();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Ads is Loading");
        rel = findViewById(R.id.rel);
        mShimmerViewContainer = findViewById(R.id.native_ad_container1);

        gamez = findViewById(R.id.gamex);
        // The game shortcut is shown and wired only when the global DataConst.isgame flag is set.
        // Otherwise it is removed from layout.
        if (DataConst.isgame) {
            gamez.setVisibility(View.VISIBLE);
            gamez.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ServicesNav.this, GameAppda.class));
                }
            });
        } else {
            gamez.setVisibility(View.GONE);
        }
        mShimmerViewContainer.startShimmerAnimation();
        RelativeLayout relativeLayout = findViewById(R.id.adViewContainer);
        // "admob" in any letter case loads an AdMob native ad. Any other value loads a Facebook
        // banner plus a Facebook native ad. Both paths get the shimmer view and rel.
        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            admobtemplate.Admobnative(this, findViewById(R.id.ad_native), DetailModel.ad_native2, mShimmerViewContainer, rel);
        } else {
            facebooktemplate.createFBLoadBanner(this, relativeLayout, DetailModel.fb_banner);
            native_ad_container = findViewById(R.id.native_ad_container22);

            facebooktemplate.loadFbNative(this, native_ad_container, DetailModel.fb_native2, mShimmerViewContainer, rel);
        }


        // Must come after cacheNav is created and before the status check below.
        getCacheSharePre();
        switch_on_off = findViewById(R.id.sw_on_off);
        // Only the on state is set here, so off relies on the switch's unchecked default in the
        // layout.
        if (navinfoNavBar.isStatus()) {

            switch_on_off.setChecked(true);
        }

        switch_on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Inside onClick the switch already reports its new state, so checked means the
                // user just turned the bar on.
                if (switch_on_off.isChecked()) {
                    navinfoNavBar.setStatus(true);
                    cacheNav.putLink("status", navinfoNavBar.isStatus() + "");
                    // Sets the global DataConst.CHECKDIVE flag only when the system shows its own
                    // navigation bar. SettingNav.updateView reads that flag to hide its icon
                    // previews.
                    if (hasNavBar(getResources())) {
                        DataConst.CHECKDIVE = true;
                    }
                    Intent intent = new Intent(ServicesNav.this, MynavbarService.class);
                    // "intentdata1" marks an on request. Putting NavBaRInfo in an extra needs it
                    // to be Serializable or Parcelable.
                    intent.putExtra("intentdata1", navinfoNavBar);
                    startService(intent);
                } else {
                    navinfoNavBar.setStatus(false);
                    cacheNav.putLink("status", navinfoNavBar.isStatus() + "");

                    Intent intent = new Intent(ServicesNav.this, MynavbarService.class);
                    // Turning off starts the same service again under "intentdata2", so the
                    // service itself must act on the off request.
                    intent.putExtra("intentdata2", navinfoNavBar);
                    startService(intent);

                }

            }
        });


        Log.e("dff", navinfoNavBar.isStatus() + "");

    }


    public void startNavBar() {
        Intent intent = new Intent(ServicesNav.this, BarActivityNav.class);
        startActivity(intent);
        TranslateNav.nextAnimation(ServicesNav.this);
    }

    /**
     * Asks the framework resource config_showNavigationBar whether the device shows a navigation
     * bar. getIdentifier returns 0 when that resource does not exist, so the id > 0 check treats
     * such devices as having none.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Stores the three icon resource ids and the color as decimal strings under the same keys
     * getCacheSharePre parses.
     */
    public void saveCache() {
        cacheNav.putLink("left", navinfoNavBar.getIdimgLeft() + "");
        cacheNav.putLink("center", navinfoNavBar.getIdimgCenter() + "");
        cacheNav.putLink("right", navinfoNavBar.getIdimgRight() + "");
        cacheNav.putLink("color", navinfoNavBar.getColor() + "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
