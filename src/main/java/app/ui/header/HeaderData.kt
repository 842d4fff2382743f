/*
 * Data class equality compares all three strings, so equal values count as unchanged in Header.
 */
package app.ui.header

data class HeaderData(val image: String, val name: String, val description: String)
