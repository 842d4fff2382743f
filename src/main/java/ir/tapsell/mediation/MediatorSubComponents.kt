package ir.tapsell.mediation

import components.ComponentDescriptor

/** The mediator's sub-components: one adapter component per known ad network. */
object MediatorSubComponents {
    @Suppress("UNCHECKED_CAST")
    val components: List<ComponentDescriptor> get() = AdNetworkRegistry.descriptors as List<ComponentDescriptor>
}
