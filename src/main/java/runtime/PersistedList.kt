/*
 * Gives a MutableList view of a JSON array kept in the storage's preferences under one key. The
 * array is read and parsed on first access; each mutating call changes the in-memory list, sets
 * dirty, and fires the storage's debounced change signal. When that signal fires, the storage
 * calls writeTo, which writes the JSON only if something changed since the last write and then
 * clears the flag. Reading calls pass straight to the list.
 */
package runtime

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * A list stored in the shared preferences as JSON.
 */
class PersistedList(
  val storage: TapsellStorage,
  val key: String,
  val elementType: Class<*>
) : Persistable, MutableList<Any?> {

  /**
   * Set by save and cleared by writeTo, so unchanged lists are skipped on each flush.
   */
  var dirty = false

  val serializerLazy: Lazy<JsonAdapter<Any>> = lazy {
    // Builds the adapter for List of elementType once, on first use.
    storage.moshi.adapter<Any>(Types.newParameterizedType(List::class.java, elementType))
  }
  val listLazy: Lazy<MutableList<Any?>> = lazy {
    val json = storage.preferences.getString(key, null)
    // A missing key, or JSON that does not parse to a list, gives an empty list.
    val stored = if (json == null) null else serializerLazy.value.fromJson(json) as? List<*>
    stored?.toMutableList() ?: mutableListOf()
  }

  val list: MutableList<Any?> get() = listLazy.value

  /**
   * Marks the list for the next flush; the actual write happens later, in writeTo.
   */
  fun save() {
    dirty = true
    storage.changeSignal.trigger(true)
  }

  override fun writeTo(editor: SharedPreferences.Editor) {
    if (dirty) {
      editor.putString(
        key,
        serializerLazy.value.toJson(list.toList())
      )
      dirty = false
    }
  }

  /**
   * Every mutator saves after delegating, even when nothing changed, for example remove returning
   * false.
   */
  override fun set(index: Int, element: Any?): Any? =
    list.set(index, element).also { save() }
  override fun add(index: Int, element: Any?) =
    list.add(index, element).also { save() }
  override fun add(element: Any?): Boolean =
    list.add(element).also { save() }
  override fun addAll(index: Int, elements: Collection<Any?>): Boolean =
    list.addAll(index, elements).also { save() }
  override fun addAll(elements: Collection<Any?>): Boolean =
    list.addAll(elements).also { save() }
  override fun clear() =
    list.clear().also { save() }
  override fun remove(element: Any?): Boolean =
    list.remove(element).also { save() }
  override fun removeAll(elements: Collection<Any?>): Boolean =
    list.removeAll(elements).also { save() }
  override fun retainAll(elements: Collection<Any?>): Boolean =
    list.retainAll(elements).also { save() }

  /**
   * Reading calls load the list if needed but never mark it dirty.
   */
  override val size: Int get() = list.size
  override fun get(index: Int): Any? = list[index]
  override fun removeAt(index: Int): Any? = list.removeAt(index).also { save() }
  override fun contains(element: Any?): Boolean = list.contains(element)
  override fun containsAll(elements: Collection<Any?>): Boolean = list.containsAll(elements)
  override fun indexOf(element: Any?): Int = list.indexOf(element)
  override fun lastIndexOf(element: Any?): Int = list.lastIndexOf(element)
  override fun isEmpty(): Boolean = list.isEmpty()
  override fun iterator(): MutableIterator<Any?> = list.iterator()
  override fun listIterator(): MutableListIterator<Any?> = list.listIterator()
  override fun listIterator(index: Int): MutableListIterator<Any?> = list.listIterator(index)
  override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = list.subList(fromIndex, toIndex)
  override fun toString(): String = list.toString()
}
