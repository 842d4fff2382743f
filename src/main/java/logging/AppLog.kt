package logging

import android.util.Log

/** Log lines of the app's own screens. */
object AppLog {

    /** Notes that reporting the event [tag] failed; the screen goes on. */
    fun trace(tag: String) {
        Log.w(tag, "event report failed")
    }
}
