package galranix.navitech;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Creating an instance replaces the shared static interstitial with one for ad_inter; its callers
 * set the listener and then request it.
 */
public class admobmanager {

    static InterstitialAd mInterstitialAd;

    private Context ctx;

    public admobmanager(Context myCtx) {
        ctx = myCtx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(DetailModel.ad_inter);
    }

    public static void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
