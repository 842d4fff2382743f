package mediator

import ir.tapsell.mediation.AdapterRegistry

/** The mediation component as other SDK components reach it. */
interface MediatorComponent {
    /** The registry of initialized ad network adapters. */
    fun getMediator(): AdapterRegistry
}
