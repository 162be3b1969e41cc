/*
 * Extension helpers on Context and SharedPreferences cover a store opener with a web fallback,
 * colour lookup, word capitalising, short toasts and snackbars, and an Int list kept as one Gson
 * JSON string preference. getIntArray and putIntArray share that JSON form, so a list written by
 * one reads back through the other.
 */
package solutions.HCVerma.part1and2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * Goto google play store from us
 * @param packagename package name of app you want to redirect it to
 */
fun Context.Gotomarket(packagename: String) {
    val uri = Uri.parse("market://details?id=$packagename")

    // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT with MULTIPLE_TASK opens it
    // in a separate task.
    val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT

    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    goToMarket.addFlags(flags)

    // A missing market handler falls back to the web page. Other exceptions from the first
    // attempt, and a missing browser, are swallowed, so the user may see nothing.
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packagename")
                )
            )
        } catch (e: ActivityNotFoundException) {
        }
    } catch (e: Exception) {

    }
}


fun Context.color(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Expects at least one character, e.g. "hELLO" becomes "Hello" using the default locale.
 */
fun Context.formatString(word: String?): String {
    // Only index 0 is upper-cased and the rest is lower-cased, so "iNDIA TODAY" gives "India
    // today".
    return word?.substring(0, 1)?.uppercase(Locale.getDefault()) + word?.substring(1)?.lowercase(Locale.getDefault())
}


fun SharedPreferences.getIntArray(key: String): ArrayList<Int> {
    val gson = Gson()
    val json = getString(key, null)
    // The TypeToken subclass keeps the ArrayList<Int> type argument at runtime, so Gson builds
    // Integers rather than its default Doubles.
    val type = object : TypeToken<ArrayList<Int>>() {}.type
    // A key that is absent returns a new empty list instead of null.
    return when {
        json != null -> gson.fromJson<ArrayList<Int>>(json, type)
        else -> ArrayList()
    }
}

/**
 * The returned editor still has to be applied or committed for the value to be saved.
 */
fun SharedPreferences.Editor.putIntArray(key: String, list: ArrayList<Int>): SharedPreferences.Editor {
    val gson = Gson()
    // For example, [3, 1, 2] is stored as the string "[3,1,2]", replacing any earlier value under
    // key.
    val json = gson.toJson(list)
    return putString(key, json)
}

fun Context.snackbar(coordinatorLayout: CoordinatorLayout, text: String) {
    Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_SHORT).show()
}

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
