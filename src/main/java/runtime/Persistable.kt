package runtime

import android.content.SharedPreferences

/** A stored collection that writes its pending changes when the storage commits. */
interface Persistable {
    fun writeTo(editor: SharedPreferences.Editor)
}
