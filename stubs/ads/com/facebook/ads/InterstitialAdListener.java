/*
 * Stand-in for the Facebook Audience Network SDK, which no public registry serves: only the members
 * that this app calls; every load ends in no fill.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
