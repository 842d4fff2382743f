package activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity behind a context, unwrapping context wrappers; null when there is none. */
object ActivityLookup {
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
