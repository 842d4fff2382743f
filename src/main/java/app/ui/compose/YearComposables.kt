/*
 * Two composables for the year filter: Year hosts YearContent inside a ConstraintLayout and hands
 * it the check and year selection callbacks, and YearsListPopup shows a dropdown menu filled by
 * renderYearsDropdown.
 */
package app.ui.compose

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun Year(
    modifier: Modifier,
    data: YearData,
    onCheckChange: () -> Unit,
    onToYearSelect: (Any?) -> Unit,
    onFromYearSelect: (Any?) -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // The from-year callback comes before the to-year callback here, the reverse of Year's own
        // parameter order.
        YearContent(
            data,
            onCheckChange,
            onFromYearSelect,
            onToYearSelect
        )
    }
}

@Composable
fun YearsListPopup(
    modifier: Modifier,
    expanded: Boolean,
    list: List<Any?>,
    onSelectItem: (Any?) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on onDismiss, so the same lambda is reused until the caller passes a different one.
    val onDismissRequest = remember(onDismiss) {
        onDismiss
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        renderYearsDropdown(
            list,
            onSelectItem,
            onDismiss
        )
    }
}
