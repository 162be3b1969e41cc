/*
 * Provides one shared listener for the ads SDK's initialization, which ignores the completion
 * status, so nothing runs when initialization finishes.
 */
package solutions.HCVerma.part1and2

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal class AdsInitCallback private constructor() : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {}

    companion object {
        val instance: AdsInitCallback = AdsInitCallback()
    }
}
