package app.ui.compose

/** A radio option as its button shows it: the label text. */
data class ComposableState(val label: String)
