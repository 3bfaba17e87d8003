// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// loadAd hands the listener one NativeAd, on the main looper, whose headline is the unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(String unitId, NativeAd.OnNativeAdLoadedListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoaded(new NativeAd(unitId));
            }
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String unitId) { this.unitId = unitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        /**
         * Listener ignored, so onAdFailedToLoad never runs; the SDK calls it when loading fails.
         */
        public Builder withAdListener(AdListener adListener) { return this; }

        public AdLoader build() { return new AdLoader(unitId, listener); }
    }
}
