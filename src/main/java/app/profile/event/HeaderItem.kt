/*
 * Profile list entry wrapping HeaderData; toString prints Header(data=...).
 */
package app.profile.event

import app.parental.ui.HeaderData

data class HeaderItem(val data: HeaderData) : ProfileListItem() {
    override fun toString(): String = "Header(data=$data)"
}
