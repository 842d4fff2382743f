package state

/** The secondary action of a search result card: search results have none. */
object ItemSecondaryAction : () -> Unit {
    override fun invoke() {}
}
