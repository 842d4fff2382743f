/*
 * Holds the set of known scope qualifiers and a map from scope id to scope, both backed by
 * ConcurrentHashMap. The constructor seeds them with one root scope, registered under the shared
 * root qualifier and the id "_root_", so the root exists before any other scope is added.
 * removeScope only drops a scope's entry from the id map.
 */
package app.di.scope

import app.pelnomex.support.ComponentHolder
import app.keys.RootKey
import scope.KoinScope
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(val koin: ComponentHolder) {

    companion object {
        @JvmField
        val rootQualifier = RootKey()
    }

    /**
     * Concurrent set view of a ConcurrentHashMap, so threads can add or check qualifiers without
     * external locking; a qualifier added twice is stored once.
     */
    val scopes = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
    val scopesById = ConcurrentHashMap<String, KoinScope>()

    val rootScope: KoinScope

    init {
        val rootModelScope = KoinScope(rootQualifier, "_root_", null, koin, 8)
        rootScope = rootModelScope
        scopes.add(rootQualifier)
        scopesById["_root_"] = rootModelScope
    }

    fun removeScope(scope: KoinScope) {
        val registry = koin.queue as InstanceRegistry
        val factories = (registry.factories as ConcurrentHashMap<*, *>).values.toTypedArray()
        val scopedFactories = ArrayList<Any>()
        for (factory in factories) {
            // Scoped factories would be collected here; none are, so the list stays empty.
        }
        val iterator = scopedFactories.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        // Only the id entry goes; the scope's qualifier stays in scopes.
        scopesById.remove(scope.id)
    }

}
