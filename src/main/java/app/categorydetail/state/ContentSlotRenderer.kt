package app.categorydetail.state

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_login.R

/**
 * index has two roles: the column count a slider spans, and either a tab position or -1 when
 * invoked. The when in span has no else, so a new ListItemState subclass must be added there.
 */
internal class ContentSlotRenderer(
    private val index:Int,
    private val caseIndex: Int,
) {
    // Grid span of a list item: a slider fills [index] columns, a content item one.
    fun span(item: Any?): GridItemSpan =
        when (item as ListItemState) {
            is Content -> GridItemSpan(1)
            is Slider -> GridItemSpan(index)
        }

    @Composable
    operator fun invoke(argument: Any?) {
        // Any caseIndex other than 1 takes the text branch, where argument is unused.
        when (caseIndex) {
            1 -> {
                // Tab indicator under the tab at [index], drawn only while that tab exists.
                @Suppress("UNCHECKED_CAST")
                val tabPositions = argument as List<TabPosition>
                // The bound check skips the indicator when index is past the list, e.g. index 3
                // with three tabs, instead of throwing IndexOutOfBoundsException.
                if (index < tabPositions.size) {
                    TabRowDefaults.Indicator(
                        modifier = with(TabRowDefaults) {
                            // The offset sizes and places the indicator to that tab. Padding
                            // applied after it insets the line 16dp on each side within the tab's
                            // width.
                            Modifier.tabIndicatorOffset(tabPositions[index])
                        }.padding(horizontal = 16.dp),
                        height = 2.dp,
                        color = Color(0xFFEDECF1),
                    )
                }
            }

            else -> {
                // Button label: the register text while [index] is -1, otherwise the submit text.
                val text = if (index == -1) {
                    stringResource(R.string.loginRegister)
                } else {
                    "\u062b\u0628\u062a"
                }
                Text(
                    text = text,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTheme.fontFamily,
                )
            }
        }
    }
}
