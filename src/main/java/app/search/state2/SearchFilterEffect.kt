package app.search.state2

import app.errors.ActionIntent

/** One-off actions of the filter screen: go back, or apply the filter ([SubmitFilter]). */
sealed class SearchFilterEffect : ActionIntent {

    /** Leaves the filter screen without applying anything. */
    data object NavigateBack : SearchFilterEffect()
}
