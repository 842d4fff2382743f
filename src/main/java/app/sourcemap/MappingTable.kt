/*
 * Stores mapping entries by class name and metadata; equality and hashing use only the token made
 * at construction, so tables with identical contents still differ.
 */
package app.sourcemap

import mapping.MappingEntry
import app.reflect.ClassNameCache
import app.pelnomex.support.UniqueIds

internal class MappingTable {

    val token = UniqueIds.generateId()
    val keys = mutableSetOf<MappingEntry>()
    val entries = mutableMapOf<String, MappingEntry>()
    val names = mutableSetOf<MappingEntry>()
    val history = mutableListOf<MappingEntry>()

    fun register(entry: MappingEntry) {
        with(entry) {
            // Keys look like ClassName::metadata; registering the same key again replaces the
            // earlier entry.
            val key = "${ClassNameCache.getClassName(info.context)}::${info.metadata}"

            entries[ key ] = entry
        }
    }

    override fun equals(other: Any?): Boolean {
        if( this === other ) return true

        if( other !is MappingTable ) return false

        return token == other.token
    }

    override fun hashCode() = token.hashCode()
}
