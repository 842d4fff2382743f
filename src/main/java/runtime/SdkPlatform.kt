package runtime

import ir.tapsell.core.internal.Platform

/** The platform the app using the SDK is built with. */
object SdkPlatform {
    @JvmField
    var current: Platform = Platform.Android
}
