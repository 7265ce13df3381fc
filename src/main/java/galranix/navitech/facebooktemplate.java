/*
 * Requests Facebook banner, native and native-banner ads into containers supplied by the caller.
 * Each public method builds the ad object and hands it to one shared listener factory, together
 * with a shimmer, the view to hide on failure and the view to reveal on load. On load, a native ad
 * is first rendered into the container, and then admobtemplate.loaded stops the shimmer and
 * reveals the chosen view. On error, admobtemplate.failed hides the block, or the container when
 * there is no block.
 */
package galranix.navitech;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Facebook ads: each requests the placement into the given container while the shimmer runs.
 */
public class facebooktemplate {

    public static void createFBLoadBanner(Context context, RelativeLayout container, String placementId) {
        // A banner is its own view, so it is added straight into the container and the listener
        // gets a null nativeAd, which skips rendering. With no shimmer or block, a failure hides
        // the container itself.
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(listener(context, null, null, null, container, container)).build());
    }

    public static void loadNativeAd(Context context, NativeAdLayout container, String placementId,
                                    ShimmerFrameLayout shimmer, RelativeLayout rel, LinearLayout adBlock) {
        // adBlock is what turns visible on load, while rel is what hides on failure, so the two
        // can be different layouts.
        load(context, new NativeAd(context, placementId), container, shimmer, rel, adBlock);
    }

    public static void loadFbNative(Context context, NativeAdLayout container, String placementId,
                                    ShimmerFrameLayout shimmer, RelativeLayout rel) {
        // The container itself is revealed on load, and rel hides if the request fails.
        load(context, new NativeAd(context, placementId), container, shimmer, rel, container);
    }

    public static void loadFbNativebanner(Context context, NativeAdLayout container, String placementId) {
        // Goes through the same load and render path as a full native ad. It has no shimmer or
        // block, so a failure hides the container.
        load(context, new NativeBannerAd(context, placementId), container, null, null, container);
    }

    private static void load(Context context, NativeAd nativeAd, NativeAdLayout container,
                             ShimmerFrameLayout shimmer, View block, View shown) {
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(listener(context, nativeAd, shimmer, block, container, shown)).build());
    }

    /**
     * Shows the ad in the container when it loads (a native ad is rendered into it first); hides
     * the ad block when it fails.
     */
    private static AdListener listener(final Context context, final NativeAd nativeAd,
                                       final ShimmerFrameLayout shimmer, final View block,
                                       final ViewGroup container, final View shown) {
        return new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The SDK's message is logged first. failed then stops the shimmer whether or not
                // it was ever started.
                Log.e("facebooktemplate", adError.getErrorMessage());
                admobtemplate.failed(shimmer, block, container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd != null) {
                    // Clearing first keeps a reload from stacking a second rendered ad next to the
                    // first.
                    container.removeAllViews();
                    container.addView(NativeAdView.render(context, nativeAd));
                }
                admobtemplate.loaded(shimmer, shown);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }
}
