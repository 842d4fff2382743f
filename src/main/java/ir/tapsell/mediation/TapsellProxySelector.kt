/*
 * Acts as the process-wide proxy selector once installed as the default. When proxying is enabled,
 * it sends hosts from the proxied-domain list through the configured HTTP proxies. All other hosts
 * go to the previously installed selector, or direct when there is none. The domain list, proxy
 * data and proxies are read from config at construction. Hosts that are not proxied and proxy
 * failures are recorded in thread-safe collections.
 */
package ir.tapsell.mediation

import app.di.scope.ConfigSource
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.mediation.proxy.ProxyData
import app.log.LogTag
import app.log.LogEntry
import app.log.LogHolder as TapsellLog
import providers.millis
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections

class TapsellProxySelector(val config: ConfigSource) : ProxySelector() {
    /**
     * This single-element list is what select returns when no previous selector was saved.
     */
    val noProxy: List<Proxy> = listOf(Proxy.NO_PROXY)
    var proxies: ArrayList<Proxy>
    /**
     * This one-entry list is the fallback passed to config when the config supplies no proxy data.
     */
    var proxyData: List<ProxyData> =
        config.getProxyDataList(listOf(ProxyData(host = "proxy.mediation.example", port = 43129)))
    /**
     * The domain list is read once at construction.
     */
    var hostsToProxy: List<String> = getProxiedHosts()
    /**
     * This is null until the initializer saves the previous default. While it is null, unmatched
     * hosts connect directly.
     */
    var defaultSelector: ProxySelector? = null
    /**
     * select can be called from several connection threads at once, so the set is synchronized.
     */
    val unproxiedHosts: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Failures are counted per whole ProxyData list that was active when the failure happened.
     */
    val proxyFailures: MutableMap<List<ProxyData>, Int> =
        Collections.synchronizedMap(mutableMapOf<List<ProxyData>, Int>())

    init {
        // The init block runs after all the property initializers above.
        proxies = createProxies()
    }

    fun getProxiedHosts(): List<String> {
        val list = listOf(
            "applvn.com", "chartboost.com",
            "applovin.com", "adtilt.com", "unityads.com",
            "unity3d.com", "unity3dusercontent.com", "wortise.com",
            "mobvista.com", "rayjump.com", "outbrainimg.com",
            "zemanta.com", "jampp.com", "innovid.com",
            "mintegral.net", "mintegral.com", "pubnative.net",
            "facebook.com", "vungle.com",
            "supersonicads.com", "ssacdn.com",
            "ironsrc.mobi", "ironsource.mobi",
            "code.jquery.com",
        )
        // The cast does not check element types. A missing value, or one that is not a List, falls
        // back to the built-in domains.
        @Suppress("UNCHECKED_CAST")
        return config.values["proxiedHosts"] as? List<String> ?: list
    }

    fun createProxies(): ArrayList<Proxy> {
        val list = listOf(
            ProxyData(host = "proxy.mediation.example", port = 43129)
        )

        // Each configured entry becomes an HTTP proxy. InetSocketAddress tries to resolve the host
        // when the address is created.
        return ArrayList(config.getProxyDataList(list).map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) })
    }

    // Hosts of proxied domains go through the configured proxies; all others fall back to the previous selector
    override fun select(uri: URI?): List<Proxy> {
        // A null URI is rejected, as the ProxySelector contract requires.
        if (uri == null) throw IllegalArgumentException("Null value was received for uri in proxy selector")
        // A host matches a domain exactly or as a subdomain. For example, cdn.x.com matches x.com,
        // but notx.com does not. A matched host uses the proxies, or the fallback when the proxy
        // list is empty.
        return if (!(config.getBoolean("proxyEnabled", false)) || (hostsToProxy.none {
                uri.host == it || uri.host.endsWith(".$it")
            })
        ) {
            // Hosts ending in .ir are let through silently. Other unmatched hosts are logged and
            // added to unproxiedHosts.
            if (!uri.host.endsWith(".ir")) {
                val logItem = LogEntry(TapsellLog.logger, level = LogLevel.WARN)
                logItem.message = "Uri received but not proxied."
                logItem.addTags(LogTag("Mediator"), LogTag("Proxy"))
                logItem.putExtra(uri.host, "Host")
                logItem.isSynced = true
                logItem.send()
                unproxiedHosts.add(uri.host)
            }
            defaultSelector?.select(uri) ?: noProxy
        } else proxies.ifEmpty { defaultSelector?.select(uri) ?: noProxy }
    }

    /**
     * Each failure is logged with the host, using source "proxy_failure" and
     * ProxyFailureAggregator as the tracker. It is then counted against the current proxy data.
     */
    override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {
        val logItem = LogEntry(TapsellLog.logger, level = LogLevel.WARN)
        logItem.message = "Failure in proxy connection."
        logItem.addTags(LogTag("Mediator"), LogTag("Proxy"))
        logItem.putExtra(uri?.host, "Url")
        logItem.isSynced = true
        val limitTime = millis(1000L)
        val callback = ProxyFailureAggregator(this)
        logItem.source = "proxy_failure"
        logItem.timestamp = limitTime.toMillis()
        logItem.tracker = callback
        logItem.send()
        // The read and the increment have to be atomic together, and synchronizedMap alone only
        // guards single calls.
        synchronized(proxyFailures) {
            val data = proxyData
            proxyFailures[data] = (proxyFailures[data] ?: 0) + 1
        }
    }
}
