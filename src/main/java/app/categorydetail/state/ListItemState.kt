package app.categorydetail.state

/** An item of the category detail grid: a title's poster (Content) or a slider (Slider). */
sealed class ListItemState
