/*
 * Sets the selector's proxy data from config, passing a one-entry default list, then assigns its
 * proxies and then its proxied hosts, in that order.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.proxy.ProxyData

class ProxyInitializer(private val selector: TapsellProxySelector) : () -> Unit {
     override  fun invoke() {
        selector.proxyData = selector.config.getProxyDataList(listOf(ProxyData("relay.example", 43129)))
        selector.proxies = selector.createProxies()
        selector.hostsToProxy = selector.getProxiedHosts()
    }

}
