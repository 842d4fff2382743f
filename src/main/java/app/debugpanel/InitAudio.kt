/*
 * Event asking the view model to read the device's music volume.
 */
package app.debugpanel

import android.content.Context

data class InitAudio(val context: Context) : AudioEvent()
