package app.parental.ui

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.MessageBannerState

/**
 * Bottom sheet responsible for displaying the parental control modal UI.
 *
 * This component wraps [ModalBottomSheet] and shows the content
 * for the given [ParentalControlData].
 *
 * @param data Current parental control UI state.
 * @param bannerHostState State used to display banners.
 * @param padding Horizontal padding applied to UI elements.
 * @param onDismiss Called when the sheet is dismissed.
 * @param onItemClick Called when a selectable item is clicked.
 * @param onConfirmClick Called when confirm action is triggered.
 * @param onRetryClick Called when retry action is triggered.
 */
@Composable
internal fun ParentalControlBottomSheet(
    data: ParentalControlData,
    bannerHostState: MessageBannerState,
    padding: Float,
    onDismiss: () -> Unit,
    onItemClick: (Int) -> Unit,
    onConfirmClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop in
    // between.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The container is transparent and the drag handle is empty, so the content supplies its own
    // background and shape. The content is the lambda returned by ParentalModalLambda. A null
    // [data] is passed on unchanged.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = {},
        content = { ParentalModalLambda(
            bannerHostState,
            padding,
            data,
            onRetryClick,
            onItemClick,
            onConfirmClick,
        )(this) }
    )
}
