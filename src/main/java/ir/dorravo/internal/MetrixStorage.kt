/*
 * Persists the SDK's data in one private SharedPreferences file. Single values are PersistedItem
 * wrappers around typed getters and setters. Maps, lists and sets are loaded into memory once,
 * when they are created, then serve reads from memory and write their whole content back as JSON
 * after each change. Every write goes through SharedPreferences.apply(), which updates memory at
 * once and writes to disk in the background.
 */
package ir.dorravo.internal

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.nowMillis
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Key-value storage of the SDK in shared preferences; objects, maps, sets and lists as Moshi JSON. */
class MetrixStorage(context: Context, private val moshi: MetrixMoshi) {
    val preferences: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    /**
     * Each stored* function returns a PersistedItem that reads the preference on every access and
     * never caches, so after the key is removed the next read returns the default again.
     */
    fun storedInt(key: String, default: Int) = PersistedItem(
        { preferences.getInt(key, default) }, { preferences.edit().putInt(key, it).apply() }, { remove(key) })

    fun storedLong(key: String, default: Long) = PersistedItem(
        { preferences.getLong(key, default) }, { preferences.edit().putLong(key, it).apply() }, { remove(key) })

    fun storedBoolean(key: String, default: Boolean) = PersistedItem(
        { preferences.getBoolean(key, default) }, { preferences.edit().putBoolean(key, it).apply() }, { remove(key) })

    fun storedString(key: String, default: String) = PersistedItem(
        { preferences.getString(key, default) ?: default }, { preferences.edit().putString(key, it).apply() }, { remove(key) })

    fun <T> storedObject(key: String, default: T, type: Class<T>): PersistedItem<T> =
        storedObject(key, default, moshi.adapter(type))

    /**
     * A missing key, JSON that fails to decode, or a decoded null all read as the default, and the
     * bad string stays stored until the next write replaces it.
     */
    fun <T> storedObject(key: String, default: T, adapter: JsonAdapter<T>) = PersistedItem(
        { preferences.getString(key, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: default },
        { preferences.edit().putString(key, adapter.toJson(it)).apply() },
        { remove(key) })

    /**
     * The adapter comes from the Moshi that is current at call time, so adapters added later with
     * enhance don't reach a map created before them.
     */
    fun <T> createStoredMap(key: String, valueType: Class<T>, expirationTime: Time? = null): PersistedMap<T> =
        createStoredMap(key, valueType, moshi.adapter(valueType), expirationTime)

    /** A map whose entries, each written with [adapter], are dropped once older than [expirationTime]. */
    fun <T> createStoredMap(key: String, valueType: Class<T>, adapter: JsonAdapter<T>, expirationTime: Time? = null): PersistedMap<T> =
        PersistedMap(preferences, key, adapter, expirationTime)

    /**
     * The set is stored as a JSON list of valueType, whose type is built with
     * Types.newParameterizedType, and its adapter is also fixed when the set is created.
     */
    fun <T> createStoredSet(key: String, valueType: Class<T>): PersistedSet<T> =
        PersistedSet(PersistedList(preferences, key, moshi.moshi.adapter(Types.newParameterizedType(List::class.java, valueType))))

    fun <T> createStoredList(key: String, valueType: Class<T>): PersistedList<T> =
        PersistedList(preferences, key, moshi.moshi.adapter(Types.newParameterizedType(List::class.java, valueType)))

    /**
     * Also works for map, list and set keys, but an already created PersistedMap or PersistedList
     * keeps its in-memory copy and writes it back on its next change.
     */
    fun remove(key: String) = preferences.edit().remove(key).apply()

    companion object {
        const val STORE_NAME = "metrix_store"
    }
}

/** One stored value: a property delegate, also read and written with [get] and [set]. */
class PersistedItem<T>(private val read: () -> T, private val write: (T) -> Unit, private val clear: () -> Unit) :
    ReadWriteProperty<Any?, T> {
    fun get(): T = read()
    fun set(value: T) = write(value)
    fun delete() = clear()
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read()
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)
}

/** A stored map from string keys; each write saves the whole map. */
class PersistedMap<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val adapter: JsonAdapter<T>,
    private val expirationTime: Time?
) {
    /**
     * Values and their write times in milliseconds share keys, and every method that changes one
     * map changes the other.
     */
    private val items = LinkedHashMap<String, T>()
    private val times = LinkedHashMap<String, Long>()

    init {
        // The stored form is a JSON object that maps each key to {"v": the value's JSON as a
        // string, "t": its write time}; entries whose value decodes to null are skipped, and a
        // parse error stops loading but keeps the entries read before it.
        preferences.getString(key, null)?.let { json ->
            runCatching {
                val raw = org.json.JSONObject(json)
                val keys = raw.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    val entry = raw.getJSONObject(k)
                    val value = adapter.fromJson(entry.getString("v"))
                    if (value != null) {
                        items[k] = value
                        // An entry without a time gets the load time, so its expiry starts over.
                        times[k] = entry.optLong("t", nowMillis())
                    }
                }
            }
        }
        // Expired entries leave memory here but stay in the stored JSON until the next put, remove
        // or clear saves the map.
        dropExpired()
    }

    private fun dropExpired() {
        val expiration = expirationTime ?: return
        // Example: with a one-hour expiration and now at 10,000,000 ms, limit is 6,400,000, so an
        // entry written at 6,399,999 is dropped and one written at 6,400,000 is kept.
        val limit = nowMillis() - expiration.toMillis()
        times.filterValues { it < limit }.keys.forEach { items.remove(it); times.remove(it) }
    }

    @Synchronized
    operator fun get(key: String): T? {
        // Only get prunes expired entries; keys, values, size and toMap return what is in memory,
        // expired or not.
        dropExpired()
        return items[key]
    }

    @Synchronized
    fun put(key: String, value: T) {
        items[key] = value
        times[key] = nowMillis()
        save()
    }

    operator fun set(key: String, value: T) = put(key, value)

    @Synchronized
    fun remove(key: String) {
        items.remove(key)
        times.remove(key)
        save()
    }

    @Synchronized
    fun clear() {
        items.clear()
        times.clear()
        save()
    }

    val keys: Set<String> @Synchronized get() = items.keys.toSet()
    val values: Collection<T> @Synchronized get() = items.values.toList()
    val size: Int @Synchronized get() = items.size
    fun toMap(): Map<String, T> = synchronized(this) { LinkedHashMap(items) }

    /**
     * Called only from synchronized methods, which keeps items and times consistent while they are
     * serialized; the whole map is rewritten on each change.
     */
    private fun save() {
        val json = org.json.JSONObject()
        items.forEach { (k, v) ->
            val entry = org.json.JSONObject()
            entry.put("v", adapter.toJson(v))
            entry.put("t", times[k] ?: nowMillis())
            json.put(k, entry)
        }
        preferences.edit().putString(key, json.toString()).apply()
    }
}

/** A stored list; changes made through it are saved at once, in-place edits of its items with [save]. */
class PersistedList<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val adapter: JsonAdapter<List<T>>,
    private val items: MutableList<T> = mutableListOf()
) : MutableList<T> by items {
    /**
     * Loaded items are appended to items, after anything passed in, and an unreadable stored list
     * leaves it as it was.
     */
    init {
        preferences.getString(key, null)?.let { json -> runCatching { adapter.fromJson(json) }.getOrNull()?.let { items.addAll(it) } }
    }

    /**
     * Serializes a copy of the list; it is needed after changing an element's own fields, which
     * the list cannot notice.
     */
    @Synchronized
    fun save() = preferences.edit().putString(key, adapter.toJson(items.toList())).apply()

    /**
     * Every mutating List method is overridden to save after the change, and iterators are wrapped
     * so that remove, set and add made through them are saved too; reads go to the delegated
     * items.
     */
    override fun add(element: T) = items.add(element).also { save() }
    override fun add(index: Int, element: T) = items.add(index, element).also { save() }
    override fun addAll(elements: Collection<T>) = items.addAll(elements).also { save() }
    override fun remove(element: T) = items.remove(element).also { save() }
    override fun removeAt(index: Int) = items.removeAt(index).also { save() }
    override fun removeAll(elements: Collection<T>) = items.removeAll(elements).also { save() }
    override fun set(index: Int, element: T) = items.set(index, element).also { save() }
    override fun clear() = items.clear().also { save() }
    override fun addAll(index: Int, elements: Collection<T>) = items.addAll(index, elements).also { save() }
    override fun retainAll(elements: Collection<T>) = items.retainAll(elements).also { save() }
    override fun iterator(): MutableIterator<T> = saving(items.listIterator())
    override fun listIterator(): MutableListIterator<T> = saving(items.listIterator())
    override fun listIterator(index: Int): MutableListIterator<T> = saving(items.listIterator(index))
    /**
     * The sublist is a view on items, so writes through it change the list and save it; under the
     * Java sublist rule, a structural change made to the list directly invalidates the view.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> = object : AbstractMutableList<T>() {
        private val inner = items.subList(fromIndex, toIndex)
        override val size: Int get() = inner.size
        override fun get(index: Int): T = inner[index]
        override fun add(index: Int, element: T) = inner.add(index, element).also { save() }
        override fun removeAt(index: Int): T = inner.removeAt(index).also { save() }
        override fun set(index: Int, element: T): T = inner.set(index, element).also { save() }
    }
    override fun toString() = items.toString()

    private fun saving(inner: MutableListIterator<T>): MutableListIterator<T> = object : MutableListIterator<T> by inner {
        override fun remove() = inner.remove().also { save() }
        override fun set(element: T) = inner.set(element).also { save() }
        override fun add(element: T) = inner.add(element).also { save() }
    }
}

/** A stored set, kept in insertion order. */
class PersistedSet<T>(private val list: PersistedList<T>) : MutableSet<T> {
    override val size get() = list.size
    override fun contains(element: T) = list.contains(element)
    override fun containsAll(elements: Collection<T>) = list.containsAll(elements)
    override fun isEmpty() = list.isEmpty()
    override fun iterator(): MutableIterator<T> = object : MutableIterator<T> {
        // Iterates over a snapshot, so removing through it changes the list without disturbing the
        // iteration; remove takes out the element that next returned last.
        private val inner = list.toList().iterator()
        private var last: T? = null
        override fun hasNext() = inner.hasNext()
        override fun next() = inner.next().also { last = it }
        override fun remove() { @Suppress("UNCHECKED_CAST") list.remove(last as T) }
    }
    override fun add(element: T) = if (list.contains(element)) false else list.add(element)
    /**
     * map calls add on every element before any looks at the results, whereas any alone would stop
     * at the first element added; for example, adding [a, b] to {a} tries both and returns true.
     */
    override fun addAll(elements: Collection<T>) = elements.map { add(it) }.any { it }
    override fun clear() = list.clear()
    override fun remove(element: T) = list.remove(element)
    override fun removeAll(elements: Collection<T>) = list.removeAll(elements)
    /**
     * Collects the elements that are not in elements and removes them in one call, which saves
     * once; for example, {a, b, c} retaining {b} removes [a, c] and returns true.
     */
    override fun retainAll(elements: Collection<T>) = list.filter { it !in elements }.let { list.removeAll(it) }
    fun save() = list.save()
    override fun toString() = list.toString()
}
