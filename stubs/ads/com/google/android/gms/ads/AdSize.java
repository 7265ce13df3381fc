/*
 * Stand-in for the Google Mobile Ads SDK, which no public registry serves: only the members that
 * this app calls; every load ends in no fill.
 */
package com.google.android.gms.ads;

public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
