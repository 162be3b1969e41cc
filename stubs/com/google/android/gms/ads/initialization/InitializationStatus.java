// Stand-in for the ads SDK's initialisation status, which no registry serves.
package com.google.android.gms.ads.initialization;

/**
 * This stub declares no methods, unlike the ads SDK's interface, which has getAdapterStatusMap().
 */
public interface InitializationStatus {
}
