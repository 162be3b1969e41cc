/*
 * Provides one shared listener for the rating dialog's buttons that logs the clicked button's
 * level at debug level, tagged with MainActivity's class name.
 */
package solutions.HCVerma.part1and2

import android.util.Log
import hotchemi.android.rate.OnClickButtonListener

internal class LogCallback private constructor() : OnClickButtonListener {
    override fun onClickButton(level: Int) {
        Log.d(MainActivity::class.java.name, level.toString())
    }

    companion object {
        val instance: LogCallback = LogCallback()
    }
}
