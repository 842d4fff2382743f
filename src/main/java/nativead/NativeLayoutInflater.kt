package nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates the layout an app gives for its native ads. */
class NativeLayoutInflater(private val context: Context) {
    fun inflate(layoutId: Int, root: ViewGroup): View = LayoutInflater.from(context).inflate(layoutId, root, false)
}
