/*
 * Stand-in for the Facebook Audience Network SDK, which no public registry serves: only the members
 * that this app calls; every load ends in no fill.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What a load is told: the listener, which hears of the no fill on the main thread.
 */
public class AdLoadConfig {

    private final AdListener listener;

    private AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    void noFill(final Ad ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ad, AdError.NO_FILL);
                }
            });
        }
    }

    public static class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
