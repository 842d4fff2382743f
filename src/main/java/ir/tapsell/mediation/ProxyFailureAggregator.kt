/*
 * Fills a proxy failure log entry. It sets a fixed message and attaches the selector's proxy data
 * labelled Proxy. It also attaches every item's Url extra, labelled Urls, and skips items that
 * have none.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package ir.tapsell.mediation

import app.log.LogEntryWithItems

class ProxyFailureAggregator(private val selector: TapsellProxySelector) : (LogEntryWithItems) -> Unit {
    override  fun invoke(loggedRequest: LogEntryWithItems) {
        loggedRequest.message = "Failure in proxy connection."
        loggedRequest.putExtra(selector.proxyData,"Proxy")
        val filter = loggedRequest.items.mapNotNull { it.extras.get("Url") }
        loggedRequest.putExtra(filter,"Urls")
    }
}
