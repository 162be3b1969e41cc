package solutions.HCVerma.part1and2

import android.util.Log
import d.a.a.e_2

/**
 * Logs each received level value under MainActivity's class name as the tag.
 */
internal class LogCallback private constructor() : e_2 {
    override fun a(level: Int) {
        Log.d(MainActivity::class.java.name, level.toString())
    }

    companion object {
        val instance: LogCallback = LogCallback()
    }
}
