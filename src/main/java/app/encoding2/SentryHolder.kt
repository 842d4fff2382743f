/*
 * Lazily builds one r1 on the first getSentryInstance call and caches it in a public field. Its
 * three arguments come from MessagingHolder and DebugMetaHolder, each filled only if still null,
 * and from coreComponent. ConsentStatusHolder is filled only when messaging has to be built.
 */
package app.encoding2

import com.google.firebase.messaging.x
import io.sentry.internal.debugmeta.c
import io.sentry.r1
import ir.tapsell.core.m_2
import ir.tapsell.mediation.p

object SentryHolder {
    @JvmField
    var sentryInstance: r1? = null

    // Builds the instance and its dependencies on first access.
    fun getSentryInstance(): r1 {
        if (sentryInstance == null) {
            val messaging = if (MessagingHolder.messaging != null) {
                MessagingHolder.messaging!!
            } else {
                val context = (coreComponent as m_2).b()
                // The consent value is needed only to build the messaging object, so it is created
                // solely on this path.
                if (ConsentStatusHolder.instance == null) {
                    ConsentStatusHolder.instance = p((coreComponent as m_2).h())
                }
                MessagingHolder.messaging = x(
                    context,
                    ConsentStatusHolder.instance!!,
                    (coreComponent as m_2).a()
                )

                MessagingHolder.messaging!!
            }
            val coreLifecycle = (coreComponent as m_2).c()
            // This is checked apart from the messaging branch, so a debug meta instance already
            // set elsewhere is reused.
            if (DebugMetaHolder.debugMetaInstance == null) {
                DebugMetaHolder.debugMetaInstance = c(29)
            }
            val debugMeta = DebugMetaHolder.debugMetaInstance!!

            sentryInstance = r1(messaging, coreLifecycle, debugMeta)
        }

        return sentryInstance!!
    }
}
