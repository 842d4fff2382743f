package ir.tapsell.mediation.adnetwork

import components.ComponentDescriptor

/** The ad networks the mediator can load adapters for; each adapter is a sub-component of the mediator. */
enum class AdNetwork(private val initializerClass: String) {
    Legacy("ir.tapsell.mediation.adapter.legacy.LegacyInitializer"),
    ;

    /** The adapter component: named after the network, initialized after the mediator. */
    fun getDescriptor(): ComponentDescriptor = ComponentDescriptor(name, initializerClass, listOf("Mediator"))

    /** Ad network names as the server sends them. */
    enum class Name {
        Legacy,
        Unknown,
    }
}
