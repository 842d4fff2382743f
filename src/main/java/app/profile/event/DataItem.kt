package app.profile.event

import app.parental.ui.ProfileItemData

/**
 * toString labels this Item and embeds the ProfileItemData's own toString.
 */
data class DataItem(val data: ProfileItemData) : ProfileListItem() {
    override fun toString(): String = "Item(data=$data)"
}
