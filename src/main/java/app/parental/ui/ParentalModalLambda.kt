package app.parental.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import app.chips.surface
import app.ui.theme.MessageBannerState

class ParentalModalLambda(
    private val message: MessageBannerState,
    private val spacing: Float,
    private val state: ParentalControlData,
    private val onRetry: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The banner host comes before the surface, so in this column it sits above the sheet; its popup
        // window stands only while a message shows (an empty one would still poll its place every frame).
        if (message.data.value != null) com.pelnomex.app.core.compose.feedback.MessageBannerPopupHost(message, spacing.dp)
        surface(sheetContent = { ParentalSheetLambda(onRetry = onRetry, onSelect = onSelect, state = state, onConfirm = onConfirm)(this) })
    }
}
