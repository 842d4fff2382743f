package app.parental.ui

import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus

/**
 * UI state for the parental control modal.
 *
 * It includes:
 * - list of selectable items
 * - currently selected item (if any)
 * - status of the list
 *
 * @property items List of available selectable items.
 * @property selectedIndex Index of the selected item in [items], or null if none is selected.
 * @property status Current status of the list.
 */
data class ParentalControlData(
    val items: List<ParentalControlItemData>,
    val selectedIndex: Int?,
    val status: ParentalListStatus,
)
