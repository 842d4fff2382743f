/*
 * Pairs a Moshi wrapper with an Android context for internal use.
 */
package ir.dorravo.notification.actions

import android.content.Context
import ir.dorravo.internal.MetrixMoshi

internal class ActionDependencies(val moshi: MetrixMoshi, val context: Context)
