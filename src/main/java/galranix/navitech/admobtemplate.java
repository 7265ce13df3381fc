package galranix.navitech;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob ads: each requests the unit into the given container while the shimmer runs.
 */
public class admobtemplate {

    public static void creteadmobbanner(Context context, RelativeLayout container, String unitId) {
        load(context, container, unitId, AdSize.BANNER, null, null);
    }

    public static void creteadmobbanner2(Context context, RelativeLayout container, String unitId,
                                         ShimmerFrameLayout shimmer, RelativeLayout rel) {
        load(context, container, unitId, AdSize.BANNER, shimmer, rel);
    }

    public static void Admobnative(Context context, FrameLayout container, String unitId,
                                   ShimmerFrameLayout shimmer, RelativeLayout rel) {
        load(context, container, unitId, AdSize.MEDIUM_RECTANGLE, shimmer, rel);
    }

    private static void load(Context context, final ViewGroup container, String unitId, AdSize size,
                             final ShimmerFrameLayout shimmer, final View block) {
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded(shimmer, container);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                failed(shimmer, block, container);
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The ad is in: the shimmer stops and gives way to the view that shows the ad.
     */
    static void loaded(ShimmerFrameLayout shimmer, View shown) {
        if (shimmer != null) {
            shimmer.stopShimmerAnimation();
            shimmer.setVisibility(View.GONE);
        }
        shown.setVisibility(View.VISIBLE);
    }

    /**
     * No ad: the shimmer stops and the ad block hides, or the container where there is no block.
     */
    static void failed(ShimmerFrameLayout shimmer, View block, View container) {
        if (shimmer != null) {
            shimmer.stopShimmerAnimation();
        }
        (block != null ? block : container).setVisibility(View.GONE);
    }
}
