/*
 * Draws one home header tab: its localized title as centred white text with a black shadow,
 * clickable to report the whole item through onTabSelected. When the item is selected, a rounded
 * bar in the theme's primary colour appears under the title and spans the title's width. Test tags
 * are built from the tab's lowercased name so tests can find each tab and its indicator.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme2.appFontFamily
import home2.HeaderTabItem

@Composable
internal fun HeaderTabContent(
    tabItem: HeaderTabItem,
    onTabSelected: (HeaderTabItem) -> Unit,
) {
    ConstraintLayout {
        // The first ref positions the title and the second positions the indicator.
        val reflection = createRefs()
        val tabTextRef = reflection.component1()
        val indicatorRef = reflection.component2()
        // resourceId supplies the title text and name supplies the test tags, so a tab named MOVIE
        // is tagged "home_tab_movie" and, when selected, its indicator is tagged
        // "home_tab_indicator_movie".
        val tab = tabItem.item
        val title = stringResource(tab.resourceId)
        val value = Modifier
            .testTag("home_tab_${tab.name.lowercase()}")
            .padding(12.dp, 12.dp)
        // Padding comes before clickable, so the 12dp padding lies outside the clickable area,
        // while the test tag, first in the chain, covers the padded bounds.
        val clickableModifier = value.clickable { onTabSelected.invoke(tabItem) }
        // Linking both start and end to the parent centres the title horizontally at the top.
        val textModifier = clickableModifier.constrainAs(tabTextRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        val textStyle = TextStyle(
            fontFamily = appFontFamily,
            shadow = Shadow(
                Color.Black,
                blurRadius = 3f,
            )
        )
        Text(
            text = title,
            modifier = textModifier,
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
        // The selected tab gets an underline indicator below its title.
        if (tabItem.selected) {
            val indicatorModifier = Modifier
                .testTag("home_tab_indicator_${tab.name.lowercase()}")
            val constrainedIndicator = indicatorModifier.constrainAs(indicatorRef) {
                top.linkTo(tabTextRef.bottom)
                end.linkTo(tabTextRef.end)
                start.linkTo(tabTextRef.start)
                // Start and end are linked to the title's edges, so the bar matches the padded
                // title width: a 60dp-wide title gives an 84dp bar, because 12dp of padding sits
                // on each side.
                width = Dimension.fillToConstraints
            }
            // The bar is 4dp tall with 4dp rounded corners.
            Box(
                modifier = constrainedIndicator.height(4.dp).background(
                    color = MaterialTheme.colors.primary,
                    shape = RoundedCornerShape(4.dp)
                )
            )
        }
    }
}
