/*
 * Describes a component by name, initializer class, dependencies and GDPR class, passed straight
 * to ComponentDescriptor.
 */
package ir.tapsell.mediation

import components.ComponentDescriptor

class RecommendData(name: String, initializerClass: String, dependencies: List<String>, gdprClass: String) : ComponentDescriptor(
    name,
    initializerClass,
    dependencies,
    gdprClass
)
