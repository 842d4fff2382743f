package ir.dorravo.referrer.utils

import android.content.Context

/** Whether a content provider with [authority] is installed. */
fun resolveContentProvider(context: Context, authority: String): Boolean =
    try {
        context.packageManager.resolveContentProvider(authority, 0) != null
    } catch (e: Exception) {
        false
    }
