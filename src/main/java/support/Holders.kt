package support

import app.advertising.AdvertisingIdFetcher
import ir.tapsell.core.Mediator

/** The advertising id fetcher, made once by the core component. */
object AdvertisingIdHolder {
    @JvmField
    var instance: AdvertisingIdFetcher? = null
}

/** The logcat log handler, made once by the core initializer. */
object MediatorHolder {
    @JvmField
    var instance: Mediator? = null
}

/** What the native video adaptation is set up with, made once by the legacy adapter. */
object SupportHolder {
    @JvmField
    var instance: MutableSet<Any>? = null
}
