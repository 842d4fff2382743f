package ir.dorravo.utils

/** The device's last known location, with its address when geocoding found one. */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val locationAddressInfo: LocationAddressInfo?
)

data class LocationAddressInfo(
    val featureName: String?,
    val adminArea: String?,
    val subAdminArea: String?,
    val locality: String?,
    val subLocality: String?,
    val thoroughfare: String?,
    val subThoroughfare: String?,
    val premises: String?,
    val postalCode: String?,
    val countryCode: String?,
    val countryName: String?,
    val latitude: Double,
    val longitude: Double
)

/** A server answer outside the success range. */
class NetworkFailureResponseException(val code: Int) : Exception("Request failed with code $code")
