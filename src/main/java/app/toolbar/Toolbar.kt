package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme2.AppTheme

@Composable
fun Toolbar(data: ToolbarData?, onBackClick: () -> Unit) {
    // The layout fills the width and paints the primary colour behind the content. A null data is
    // passed on unchanged.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colorPrimary)
    ) {
        ToolbarConstraintContent(data, onBackClick)
    }
}
