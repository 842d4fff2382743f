package manifest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/** Reads the `<meta-data>` entries of the app's `<application>`. */
class ManifestReader(private val context: Context) {
    val metaData: Bundle?
        get() = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull()
}
