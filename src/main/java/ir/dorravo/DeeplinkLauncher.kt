package ir.dorravo

import android.content.Context
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.network.NetworkCourier
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.session.SessionIdProvider

/** Holds what launching deferred deep links needs; the app does not use deferred deep links. */
internal class DeeplinkLauncher(
    private val sessionIdProvider: SessionIdProvider,
    private val networkCourier: NetworkCourier,
    private val referrerLifecycle: ReferrerLifecycle,
    private val referrer: Referrer,
    private val context: Context,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val metrixStorage: MetrixStorage
)
