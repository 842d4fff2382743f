/*
 * Lists the platforms the SDK can report, including Invalid and Unknown values, and carries no
 * behaviour.
 */
package ir.tapsell.core.internal

enum class Platform {
    Android,
    Unity,
    ReactNative,
    Flutter,
    Cordova,
    Invalid,
    Unknown,
    ;

    companion object
}
