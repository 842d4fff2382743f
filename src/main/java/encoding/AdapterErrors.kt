package encoding

import app.log.LogHolder
import adapter.AdAdapter

/** Logs a request for an ad type this build's adapter does not implement. */
object AdapterErrors {
    @JvmStatic
    fun unsupported(adapter: AdAdapter) {
        LogHolder.errorForTags("Legacy", "Adapter", "Ad type is not supported by this adapter", "Type" to adapter.type)
    }
}
