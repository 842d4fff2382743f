/*
 * A fixed set of three constants with no fields or behaviour; only their names and order tell them
 * apart.
 */
package ir.tapsell.core.network

internal enum class NoStandardHeadersInfo {
    SdkVersion,
    Platform,
    UserId,
}
