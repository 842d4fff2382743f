/*
 * Holds a context plus an optional title, body, channel and action, each null until set.
 */
package ir.dorravo.notification

import android.content.Context

internal class NotificationParams(val context: Context) {
    var title: String? = null
    var body: String? = null
    var channel: String? = null
    var action: String? = null
}
