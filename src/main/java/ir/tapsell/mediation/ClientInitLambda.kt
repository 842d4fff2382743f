/*
 * Returns the result of the holder's isInstalledFromPlayStore check as this lambda's value.
 */
package ir.tapsell.mediation

import app.advertising.AppInfoHelper
import kotlin.jvm.internal.Lambda

class ClientInitLambda(private val holder: AppInfoHelper) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = holder.isInstalledFromPlayStore()
}
