/*
 * Shows a titled sheet of download links. DownloadBottomSheet turns the items into a list and
 * passes it to displayOptionOrPicker. That function draws one row per item and reports the tapped
 * row's index, which the sheet maps back to its DownloadItem for onDownloadItemClick.
 */
package app.detail.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.chips.surface as SwitchSurfaceLambda
import app.chips.textRow
import app.download.DownloadItem
import app.download.DownloadList
import app.ui.theme2.appFontFamily as AppFontFamily

@Composable
fun DownloadBottomSheet(
    subtitle: String,
    downloadList: DownloadList,
    onDownloadItemClick: (DownloadItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same list object is drawn and indexed on tap, so each index the picker reports points to
    // the item shown in that row.
    val list = downloadList.items.toList()
    SwitchSurfaceLambda(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(16.dp))
            Text(subtitle, color = Color.White, fontSize = 18.sp, fontFamily = AppFontFamily)
            Spacer(Modifier.height(16.dp))

            // The chosen link itself is passed back.
            displayOptionOrPicker(list = list) { index ->
               onDownloadItemClick(list[index])
            }
        }
    }
}

/** The download links as rows, each with its label; a tap reports the row's position in [list]. */
@Composable
fun displayOptionOrPicker(list: List<DownloadItem>, onClick: (Int) -> Unit) {
    // An empty list draws no rows. Test tags follow list position, as in detail_download_link_0
    // and detail_download_link_1.
    list.forEachIndexed { index, item ->
        textRow(item.label, { onClick(index) }, Modifier.padding(horizontal = 24.dp).testTag("detail_download_link_$index"))
    }
}
