package ir.tapsell.mediation

/** The registry of initialized ad network adapters, under the name its users give it. */
typealias AdNetworkMediator = AdapterRegistry
