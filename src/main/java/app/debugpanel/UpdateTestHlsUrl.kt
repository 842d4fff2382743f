/*
 * Event that replaces the test stream URL held in the panel state.
 */
package app.debugpanel

data class UpdateTestHlsUrl(val url: String) : AudioEvent()
