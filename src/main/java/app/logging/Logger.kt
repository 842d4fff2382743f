package app.logging

import android.util.Log

/** The app's log; [Default] writes to Android's log under the app's tag. */
open class Logger(private val tag: String) {

    fun debug(message: String = "") {
        Log.d(tag, message)
    }

    fun error(message: String = "") {
        Log.e(tag, message)
    }

    companion object Default : Logger("Pelnomex")
}
