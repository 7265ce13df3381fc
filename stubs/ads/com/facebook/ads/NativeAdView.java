/*
 * Stand-in for the Facebook Audience Network SDK, which no public registry serves: only the members
 * that this app calls; every load ends in no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /**
     * The view of a loaded native ad; as no ad loads here, an empty one.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
