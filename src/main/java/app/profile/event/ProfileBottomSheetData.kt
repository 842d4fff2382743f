/*
 * Data for the profile bottom sheet, holding the parental-control details.
 */
package app.profile.event

import app.parental.ui.ParentalControlData

data class ProfileBottomSheetData(
    val parentalControl: ParentalControlData,
)
