package detailsupport

/** The name the title page's Koin definition uses for com.pelnomex.app.core.network.NetworkMonitor. */
typealias DetailSupport = com.pelnomex.app.core.network.NetworkMonitor
