/*
 * Draws the parental-control sheet as a title header above a LazyColumn. The column is capped at
 * 480dp tall, so a long option list scrolls inside the sheet. Its content comes from
 * ParentalListLambda, built from the same state and callbacks this class receives.
 */
package app.parental.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.chips.header
import com.pelnomex.app.ui_profile.R

class ParentalSheetLambda(
    private val state: ParentalControlData,
    private val onRetry: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        header(
            title = stringResource(R.string.parental_control_title),
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 480.dp)
                .padding(horizontal = 24.dp),
            content = remember(state, onRetry, onSelect, onConfirm) {
                ParentalListLambda(
                    onSelect = onSelect,
                    onRetry = onRetry,
                    state = state,
                    onConfirm = onConfirm,
                )
            },
        )
    }
}
