/*
 * Screen event carrying a ProfileType; toString prints OnProfileItemClick(type=...).
 */
package app.profile.event

import com.pelnomex.app.ui_profile.screens.profile.composable.ProfileType

data class ProfileItemClick(val type: ProfileType) : ScreenEvent() {
    override fun toString(): String = "OnProfileItemClick(type=$type)"
}
