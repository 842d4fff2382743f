/*
 * Panel action asking the UI to play the given stream URL.
 */
package app.debugpanel

data class PlayVideo(val url: String) : PanelAction()
