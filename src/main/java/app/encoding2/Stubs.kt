package app.encoding2

import adapter.AdAdapter
import encoding.AdapterErrors

/** Reports an adapter entry point that this build does not implement. */
object Stubs {
    @JvmStatic
    fun fail(adapter: AdAdapter) = AdapterErrors.unsupported(adapter)
}
