package categorysource

/** The category lists kept on the device between visits; none are kept, so the page loads its list on each visit. */
class CategoryDataSource {
    suspend fun hasCachedItems(): Boolean = false
}
