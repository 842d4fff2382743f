package app.parental.ui

import com.pelnomex.app.ui_profile.screens.profile.composable.ProfileType

/**
 * Represents the data model for a profile item in the Profile screen.
 *
 * @param title Display title of the profile option.
 * @param icon Icon of the profile option.
 * @param type Type of the profile item.
 */
internal data class ProfileItemData(
    val title: String,
    val icon: Int,
    val type: ProfileType,
)
