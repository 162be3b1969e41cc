/*
 * Both actions point at this app's store page, built from activity.packageName. shareApp puts a
 * web link into a plain-text send chooser, and rateApp hands the package to Gotomarket.
 */
package solutions.HCVerma.part1and2

import android.app.Activity
import android.content.Intent

/**
 * The toolbar's share action and the drawer's rate action, both about this app's store page.
 */
object AppActions {
    fun shareApp(activity: Activity) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(share, "Share via"))
    }

    fun rateApp(activity: Activity) {
        activity.Gotomarket(activity.packageName)
    }
}
