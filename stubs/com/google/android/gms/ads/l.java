// Stand-in for the ads SDK's interstitial ad, which no registry serves. With no network it fetches
// nothing: a load completes on the main looper's next turn, and a shown ad displays nothing and
// closes on the main looper's next turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private c_2 listener;

    public l(Context context) {
    }

    /** Sets the ad unit id; the stand-in has no server to send it to. */
    public void f(String adUnitId) {
    }

    /** Loads an ad. */
    public void c(e_2 request) {
        mainHandler.post(() -> loaded = true);
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad; it closes on the next turn, calling A() of the listener set by then. */
    public void i() {
        loaded = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.A();
            }
        });
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }
}
