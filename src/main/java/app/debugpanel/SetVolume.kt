/*
 * Event carrying a volume percentage; a null context leaves the device untouched.
 */
package app.debugpanel

import android.content.Context

data class SetVolume(val volume: Int, val context: Context?) : AudioEvent()
