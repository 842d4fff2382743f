/*
 * Holds one home section and its three callbacks so the section can be drawn later by calling the
 * object like a composable function. Invoking it passes all four values unchanged to
 * HomeHorizontalList.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.runtime.Composable
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import model.HomeSection

internal class HomeHorizontalListContent(
    private val section: HomeSection,
    private val onSectionClick: (HomeSection) -> Unit,
    private val onContentClick: (HomeContentType, Any?) -> Unit,
    private val onContentSelect: (HomeContentType, Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        HomeHorizontalList(
            section = section,
            onSectionClick = onSectionClick,
            onContentClick = onContentClick,
            onContentSelect = onContentSelect
        )
    }
}
