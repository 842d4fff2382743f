// Stand-in for the Tapsell ad network SDK's platform names.
package ir.tapsell.sdk.models

/** Who makes the request (the mediation) and the platform the app is built with. */
enum class SdkPlatformEnum {
    MEDIATION,
    ANDROID,
    UNITY,
    REACT_NATIVE,
    FLUTTER,
    CORDOVA,
    UNKNOWN,
}
