package viewEffect

/** What the search screen reports to analytics. */
sealed class SearchViewEffect {

    /** The search screen opened. */
    data object LoadingSearchViewEffect : SearchViewEffect()

    /** The filter screen was opened from the search. */
    data object ResetSearchViewEffect : SearchViewEffect()

    /** A query was typed. */
    data class SearchQueryEffect(val query: String?) : SearchViewEffect()

    /** A result was opened. */
    data class OpenSearchItemEffect(val programId: String?, val title: String?) : SearchViewEffect()
}
