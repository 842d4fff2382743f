package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_category_detail.detail.composable.ToolbarContent

@Composable
fun Toolbar(data: ToolbarData?, onBackClick: () -> Unit) {
    // The layout fills the width and paints the primary colour behind the content. A null data
    // shows no title.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colorPrimary)
    ) {
        ToolbarContent(remember { mutableStateOf(Unit) }, this, {}, onBackClick, data ?: ToolbarData(""))()
    }
}
