/*
 * Builds a Facebook interstitial for DetailModel.fb_inter1 and starts loading it as soon as an
 * instance is constructed. The ad field is static, so each new instance replaces the ad made by
 * the previous one.
 */
package galranix.navitech;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbAdManager {

    static InterstitialAd FbInterstial;
    static InterstitialAdListener adListener;
    private Context splashContext;

    private Context ctx;


    public FbAdManager(Context myCtx) {
        ctx = myCtx;
        createAd();
    }

    public void createAd() {
        FbInterstial = new InterstitialAd(ctx, DetailModel.fb_inter1);
        requestfb1NewInterstitial();
    }


    /**
     * Reloads whichever ad the last createAd stored in the static field.
     */
    public static void requestfb1NewInterstitial() {
        FbInterstial.loadAd();
    }

}
