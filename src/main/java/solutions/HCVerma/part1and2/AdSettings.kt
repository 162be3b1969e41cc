/*
 * Process-wide ad switch and keys; isAdsEnabled is mutable global state that tests must restore.
 */
package solutions.HCVerma.part1and2

/**
 * The ad settings that both chapter lists read. With ads disabled the fragments create no ad.
 */
object AdSettings {
    var isAdsEnabled = true
    val interstitialUnitId = "interstitial-chapters"
    val adRequestParam = "objective"
    val pdfExtraKey = "objective"
}
