/*
 * Pairs an optional bottom-sheet type with the data the sheet displays.
 */
package app.profile.event

import com.pelnomex.app.ui_profile.screens.profile.ProfileBottomSheetType

data class ProfileBottomSheetState(
    val type: ProfileBottomSheetType?,
    val data: ProfileBottomSheetData
)
