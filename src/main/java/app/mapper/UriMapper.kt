/*
 * Converts one input value into another form, chosen by the constructor's type code: it wraps
 * bytes in a buffer, turns local file uris into File, turns urls into strings, builds
 * android.resource uris from numeric ids, or rewrites name-based resource uris to id-based ones.
 * Every branch casts the value without checking, so a value of the wrong kind throws
 * ClassCastException. A branch returns null when the input does not qualify.
 */
package app.mapper

import android.content.res.Resources
import android.net.Uri
import app.request.MapOptions
import app.util.isExcludedUri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

/**
 * Converts request data into another form. [type] selects the conversion:
 * 0 byte array to buffer, 1 uri to file, 2 url to string,
 * 3 resource id to uri, 4 named resource uri to id uri, otherwise string to uri.
 */
class UriMapper(val type: Int) {
    fun map(value: Any, options: MapOptions): Any? {
        return when (type) {
            0 -> ByteBuffer.wrap(value as ByteArray)
            1 -> {
                val uri = value as Uri
                if (!isExcludedUri(uri)) {
                    val scheme = uri.scheme
                    // Only absolute paths with at least one segment qualify; any scheme other than
                    // file, such as content or http, falls through to null.
                    if ((scheme == null || scheme == "file") &&
                        uri.path.orEmpty().startsWith('/') &&
                        uri.pathSegments.firstOrNull() != null
                    ) {
                        if (uri.scheme != "file") {
                            // Without a scheme the whole string is taken as a path on disk
                            return File(uri.toString())
                        }
                        val path = uri.path
                        if (path != null) {
                            return File(path)
                        }
                    }
                }
                null
            }
            2 -> (value as HttpUrl).toString()
            3 -> {
                val resId = (value as Number).toInt()
                val context = options.context
                try {
                    // An unknown id throws NotFoundException, and that or a null entry name yields
                    // null, so only ids found in the context's resources become uris.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$resId")
            }
            4 -> {
                val uri = value as Uri
                if (uri.scheme == "android.resource" &&
                    !uri.authority.isNullOrBlank() &&
                    uri.pathSegments.size == 2
                ) {
                    val packageName = uri.authority ?: ""
                    val resources = options.context.packageManager.getResourcesForApplication(packageName)
                    val pathSegments = uri.pathSegments
                    val resId = resources.getIdentifier(pathSegments[1], pathSegments[0], packageName)
                    check(resId != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$packageName/$resId")
                } else {
                    null
                }
            }
            else -> Uri.parse(value as String)
        }
    }
}
