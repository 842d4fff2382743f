/*
 * Converts the core library's platform value to the SDK's platform enum, with one case for each
 * platform.
 */
package app.encoding2

import ir.tapsell.core.internal.Platform
import ir.tapsell.sdk.models.SdkPlatformEnum

/** Names the app's platform the way the ad network SDK does. */
object PlatformMapper {
    @JvmStatic
    fun toSdkPlatform(platform: Platform): SdkPlatformEnum = when (platform) {
        Platform.Android -> SdkPlatformEnum.ANDROID
        Platform.Unity -> SdkPlatformEnum.UNITY
        Platform.ReactNative -> SdkPlatformEnum.REACT_NATIVE
        Platform.Flutter -> SdkPlatformEnum.FLUTTER
        Platform.Cordova -> SdkPlatformEnum.CORDOVA
        // Invalid and Unknown both become UNKNOWN. The when has no else branch, so any new
        // platform value needs its own case here.
        Platform.Invalid, Platform.Unknown -> SdkPlatformEnum.UNKNOWN
    }
}
