// Stand-in for the ads SDK's interstitial ad, which no registry serves. With no network it fetches
// nothing: a load completes on the main looper's next turn, and a shown ad displays nothing and
// closes on the main looper's next turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; the stand-in has no server to send it to. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad. */
    public void loadAd(AdRequest request) {
        // This stub loads without an ad unit id, unlike the ads SDK, whose loadAd throws
        // IllegalStateException when none was set.
        mainHandler.post(() -> loaded = true);
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; it closes on the next turn, calling onAdClosed() of the listener set by then. */
    public void show() {
        loaded = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
