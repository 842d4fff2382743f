/*
 * Panel action carrying a string for the UI to copy.
 */
package app.debugpanel

data class Copy(val data: String) : PanelAction()
