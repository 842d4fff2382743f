/*
 * Profile list entry wrapping one ProfileItemData; toString prints it as Item(data=...).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.profile.event

import app.parental.ui.ProfileItemData

data class DataItem(val data: ProfileItemData) : ProfileListItem() {
    override fun toString(): String = "Item(data=$data)"
}
