package app.callbacks

/** The chip toggle the filter sheets pass ([index] 3): their chips are selected by the click, so the toggle does nothing. */
class IndexedCallback(private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
