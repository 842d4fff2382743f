package app.parental.ui

/**
 * Represents a single selectable item in the parental control modal.
 *
 * @property id Unique identifier of the item.
 * @property title Display title shown to the user.
 */
data class ParentalControlItemData(
    val id: Int,
    val title: String,
)
