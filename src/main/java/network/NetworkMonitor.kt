package network

/** The name the title page uses for com.pelnomex.app.core.network.NetworkMonitor. */
typealias NetworkMonitor = com.pelnomex.app.core.network.NetworkMonitor
