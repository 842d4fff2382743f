package logging

import android.util.Log

/** Writes a view model's events to Android's log, tagged with the class that reports them. */
class Logger {

    fun i(source: Class<*>, message: String) {
        Log.i(source.simpleName, message)
    }

    fun e(source: Class<*>, message: String, error: Throwable) {
        Log.e(source.simpleName, message, error)
    }
}
