package app.search.state

/** A sort option's tap: hands [option] to [onClick], then closes the menu through [onDismiss]. */
class SortClickHandler(
    val onClick: (Int) -> Unit,
    val option: Int,
    val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(option)
        onDismiss()
    }
}
