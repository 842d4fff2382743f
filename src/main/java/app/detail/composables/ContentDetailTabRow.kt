/*
 * Draws the tab strip for the content detail screen, choosing between two layouts by tab count.
 * With exactly three tabs, a Row splits the width evenly, and each column draws its own label and
 * a 2dp underline. Any other count goes through a SubcomposeLayout. It first measures every label
 * at its natural width and places them one after another. It then measures a single indicator box
 * sized from the selected label and places it under that label. Both paths take their text from
 * tabLabel and report taps through onTabSelected, and the caller holds the selection.
 */
package app.detail.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily as AppFontFamily
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab

@Composable
fun ContentDetailTabRow(
    tabs: List<ContentDetailTab>,
    selectedTab: ContentDetailTab,
    onTabSelected: (ContentDetailTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // indexOf gives -1 when selectedTab is not in tabs, and take(-1) below would throw, so the
    // index is clamped to 0. For tabs [EPISODES, ABOUT] with REVIEWS selected, the indicator sits
    // under EPISODES.
    val selectedIndex = tabs.indexOf(selectedTab).coerceAtLeast(0)
    // A series is inferred only from the presence of the EPISODES tab, and this flag only changes
    // the ABOUT label.
    val isSeries = tabs.contains(ContentDetailTab.EPISODES)

    if (tabs.size == 3) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            tabs.forEachIndexed { _, tab ->
                val selected = tab == selectedTab
                // weight(1f) gives each of the three columns an equal share of the row width left
                // after the 16dp side padding. The click has no ripple indication.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("detail_tab_${tab.name.lowercase()}")
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            onTabSelected(tab)
                        }
                        .padding(vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = tabLabel(tab, isSeries),
                        color = if (selected) Color(0xFFEDECF1) else Color(0xFFB7B4C2),
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = AppFontFamily,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Unselected tabs still draw a transparent 2dp box, so every column has the
                    // same height and the labels stay aligned.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(if (selected) Color(0xFFEDECF1) else Color.Transparent)
                    )
                }
            }
        }
    } else {
        // Any other tab count: tabs keep their natural width and the indicator sits under the selected one.
        SubcomposeLayout(modifier) { constraints ->
            val tabPlaceables = subcompose("tabs") {
                tabs.forEach { tab ->
                    val selected = tab == selectedTab
                    // Each label is measured below with unbounded Constraints(), so it keeps its
                    // full width even when the labels together are wider than the parent.
                    Text(
                        text = tabLabel(tab, isSeries),
                        modifier = Modifier
                            .testTag("detail_tab_${tab.name.lowercase()}")
                            .clickable { onTabSelected(tab) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        color = if (selected) Color(0xFFEDECF1) else Color(0xFFB7B4C2),
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = AppFontFamily,
                    )
                }
            }.map { it.measure(Constraints()) }
            val indicatorHeight = 2.dp.roundToPx()
            // The indicator starts after the summed widths of the earlier tabs. For widths 120, 90
            // and 150 with selectedIndex 2, x = 210 and the width is 150.
            val indicatorX = tabPlaceables.take(selectedIndex).sumOf { it.width }
            // getOrNull covers an empty tab list, which gives a zero-width indicator.
            val indicatorWidth = tabPlaceables.getOrNull(selectedIndex)?.width ?: 0
            // The indicator is subcomposed only after the tabs are measured because its fixed size
            // depends on the selected tab's measured width.
            val indicatorPlaceables = subcompose("indicator") {
                Box(Modifier.background(Color(0xFFEDECF1)))
            }.map { it.measure(Constraints.fixed(indicatorWidth, indicatorHeight)) }
            // The indicator is placed at this y, so it sits under the tallest label.
            val contentHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
            // The reported size is clamped to the parent constraints, and the children are still
            // placed at their unclamped offsets.
            val width = constraints.constrainWidth(tabPlaceables.sumOf { it.width })
            val height = constraints.constrainHeight(contentHeight + indicatorHeight)
            layout(width, height) {
                // placeRelative mirrors x in right-to-left layouts, so the tabs and the
                // indicator's start-based offset flip together.
                var x = 0
                tabPlaceables.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width
                }
                indicatorPlaceables.forEach { it.placeRelative(indicatorX, contentHeight) }
            }
        }
    }
}

/**
 * The when has no else branch, so it must cover every ContentDetailTab value to compile. Only
 * ABOUT has two texts, chosen by isSeries.
 */
fun tabLabel(tab: ContentDetailTab, isSeries: Boolean): String = when (tab) {
    ContentDetailTab.EPISODES -> "قسمت‌ها"
    ContentDetailTab.ABOUT -> if (isSeries) "درباره سریال" else "درباره فیلم"
    ContentDetailTab.SIMILAR -> "پیشنهادی‌ها"
    ContentDetailTab.REVIEWS -> "امتیاز و نظرات"
}
