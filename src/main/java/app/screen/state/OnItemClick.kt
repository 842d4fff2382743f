package app.screen.state

/**
 * Emitted when user clicks a content item.
 */
data class OnItemClick(val id: String, val title: String, val isSeries: Boolean) : ScreenEvent()
