/*
 * Holds a modifier, a checked flag and a no-argument callback, and draws the shared FilterSwitch,
 * imported as PelnomexSwitch, from them when invoked inside a composition.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.FilterSwitch as PelnomexSwitch

// Re-runs PelnomexSwitch with the same arguments when its scope recomposes.
internal class PelnomexSwitchContent(
    private val modifier: Modifier,
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit
) {

    @Composable
    operator fun invoke() {
        PelnomexSwitch(modifier = modifier, checked = checked, onCheckChange = onCheckedChange)
    }
}
