/*
 * Collects SearchEvent values from a flow and routes each one to a callback given to the
 * constructor, or to the message banner. FilterResetEffect goes to onFilterApplied,
 * OpenProgramScreen to onRetry, UpdateFilterModel to onFilterEdit, and ShowMessage to
 * feedbackSender with the stored context.
 */
package app.search.state

import android.content.Context
import app.ui.theme.MessageBannerState as AppMessageSender
import com.pelnomex.app.core.compose.feedback.showMessage
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_search.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(
    private val onFilterApplied: (SearchFilterModel) -> Unit,
    private val searchViewModel: SearchViewModel,
    private val onRetry: (String, Boolean) -> Unit,
    private val onFilterEdit: (SearchFilterModel) -> Unit,
    private val feedbackSender: AppMessageSender,
    private val context: Context
) : FlowCollector<SearchEvent> {
    override suspend fun emit(event: SearchEvent) {
        when (event) {
            // FilterResetEffect carries no data, so the filter is read from the view model's state
            // at the moment the event is collected.
            FilterResetEffect -> onFilterApplied(searchViewModel.state.value.filterModel)
            is OpenProgramScreen -> onRetry(event.id, event.isSeries)
            is UpdateFilterModel -> onFilterEdit(event.filterModel)
            is ShowMessage -> feedbackSender.showMessage(event.message, context)
        }
    }
}
