/*
 * Turns state.status into lazy-list content for the parental sheet. Loading emits one shared
 * loading item. NoConnection and Failed emit one error item that retries. Loaded emits one row per
 * option and then the confirm button. ParentalSheetLambda hands an instance to LazyColumn as its
 * content.
 */
package app.parental.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus

class ParentalListLambda(
    private val state: ParentalControlData,
    private val onSelect: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onConfirm: () -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        when (state.status) {
            ParentalListStatus.Loading -> {
                scope.item(content = ParentalSingletons.loadingItem)
            }

            ParentalListStatus.NoConnection,
            ParentalListStatus.Failed,
            -> {
                scope.item {
                    ParentalItemLambda(
                        onAction = onRetry,
                        state = state,
                    )(this)
                }
            }

            ParentalListStatus.Loaded -> {
                val items = state.items
                // No keys are given, so rows are identified by their position in state.items.
                // Every row shares the same state and onSelect.
                scope.items(items) { item ->
                    ParentalOptionRow(item = item, state = state, onSelect = onSelect)
                }
                // This is the same item class as the error case, but it is given onConfirm. Its
                // Loaded branch then wires the submit button to confirmation rather than to retry.
                scope.item {
                    ParentalItemLambda(
                        onAction = onConfirm,
                        state = state,
                    )(this)
                }
            }
        }
    }
}
