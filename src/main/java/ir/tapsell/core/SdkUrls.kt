package ir.tapsell.core

/** System property that, when set, replaces the SDK's server base URL (e.g. with a loopback stand-in). */
const val SDK_BASE_URL_PROPERTY = "tapsell.api.base"

/** The SDK's server, unless [SDK_BASE_URL_PROPERTY] names another. */
fun sdkBaseUrl(): String = System.getProperty(SDK_BASE_URL_PROPERTY, "https://sdk.mediation.example/")
