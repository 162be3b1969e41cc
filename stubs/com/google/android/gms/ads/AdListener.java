// Stand-in for the ads SDK's ad listener, which no registry serves.
package com.google.android.gms.ads;

/**
 * This stub makes AdListener an interface with only onAdClosed, unlike the ads SDK, where it is an
 * abstract class with more callbacks such as onAdLoaded.
 */
public interface AdListener {
    /** Called when the ad closes. */
    void onAdClosed();
}
