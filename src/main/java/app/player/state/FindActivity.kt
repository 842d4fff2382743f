package app.player.state

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context is or wraps, following ContextWrapper base contexts; null if none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
