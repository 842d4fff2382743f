/*
 * Wraps one ProfileData value as the content shown on screen.
 */
package app.screen.state

import app.encoding2.ProfileData

data class Content(val state: ProfileData)
