/*
 * Holds an advertising id and its limit-ad-tracking flag, both nullable.
 */
package app.advertising

data class AdvertisingInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean?)
