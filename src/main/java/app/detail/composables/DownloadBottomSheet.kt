package app.detail.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ui.sheet.SwitchSurfaceLambda
import app.ui.theme2.appFontFamily as AppFontFamily

@Composable
fun DownloadBottomSheet(
    subtitle: String,
    downloadList: DownloadList,
    onDownloadItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val list = downloadList.items.toList()
    SwitchSurfaceLambda(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            16f.addSpacer()
            Text(subtitle, color = Color.White, fontSize = 18.sp, fontFamily = AppFontFamily)
            16f.addSpacer()

            // The index passed back is the item's position in list, not an id.
            displayOptionOrPicker(list = list) { index ->
               onDownloadItemClick(index)
            }
        }
    }
}
