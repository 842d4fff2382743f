/*
 * Finds the device's most recent cached location and, when one exists, turns it into coordinates
 * plus an optional street address. getLastKnownLocation requires coarse or fine location
 * permission, asks each enabled provider for its last fix and keeps the newest by timestamp,
 * without requesting a new fix. getLocationInfo reverse-geocodes that fix in the default locale,
 * uses at most the first address, and copies its fields into LocationAddressInfo. Geocoder errors
 * are logged and leave the address null while the coordinates are still returned.
 */
package ir.dorravo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import ir.dorravo.internal.log.Mlog
import java.util.Locale

/**
 * Utility class responsible for getting location info.
 */
class GeoUtils(private val context: Context) {

    private val locationManager by lazy {
        // The nullable cast means a missing service makes getLastKnownLocation return null instead
        // of throwing.
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): Location? {
        if (!hasLocationPermissions()) return null

        var currentBestLocation: Location? = null
        // getProviders(true) lists only enabled providers, so disabled ones are not consulted.
        locationManager?.getProviders(true)?.forEach { provider ->
            locationManager?.getLastKnownLocation(provider)?.let { location ->
                Mlog.debug(
                    "Location",
                    "retrieved last known location",
                    "Provider" to provider,
                    "location" to "${location.latitude}, ${location.longitude}"
                )
                // The newest fix wins by its time in milliseconds: a GPS fix at 1000 and a network
                // fix at 2000 select the network fix, and on a tie the first provider's fix is
                // kept.
                if (currentBestLocation == null || location.time > currentBestLocation!!.time) {
                    currentBestLocation = location
                }
            }
        }
        return currentBestLocation
    }

    /**
     * Returns null when no fix exists, so a LocationInfo is built only around a real location.
     */
    fun getLocationInfo() =
        getLastKnownLocation()?.let { location ->
            val geocoder = Geocoder(context, Locale.getDefault())
            var addresses = emptyList<Address>()
            try {
                // At most one result is requested, and a null list becomes empty.
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1).orEmpty()
            } catch (e: Exception) {
                Mlog.error(
                    "Location",
                    "Error trying to get location addresses",
                    "message" to e.localizedMessage
                )
            }
            // The address part is null when the geocoder returned nothing or threw.
            LocationInfo(
                latitude = location.latitude,
                longitude = location.longitude,
                locationAddressInfo = addresses
                    .takeIf { it.isNotEmpty() }
                    ?.get(0)
                    ?.let { getAddressInfo(it) }
            )
        }

    /**
     * The arguments are positional, so their order must match the LocationAddressInfo constructor.
     */
    private fun getAddressInfo(address: Address): LocationAddressInfo =
        LocationAddressInfo(
            address.featureName,
            address.adminArea,
            address.subAdminArea,
            address.locality,
            address.subLocality,
            address.thoroughfare,
            address.subThoroughfare,
            address.premises,
            address.postalCode,
            address.countryCode,
            address.countryName,
            address.latitude,
            address.longitude
        )

    /**
     * Either permission is enough, so coarse-only access still gets last known locations.
     */
    private fun hasLocationPermissions() =
        PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_COARSE_LOCATION)
                || PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_FINE_LOCATION)
}
