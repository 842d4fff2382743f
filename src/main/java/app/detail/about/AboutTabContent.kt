/*
 * Renders the About tab from an AboutTabUiState: a padded block holding the synopsis and an info
 * card, then the cast and crew sections, each block drawn only when its data is present.
 */
package app.detail.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AboutTabContent(
    state: AboutTabUiState,
    title: String,
    onActorClick: (Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer 24.dp spacing separates the padded block, each person section and the trailing
    // spacer.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Only the synopsis and the info card get the 16.dp horizontal padding; the person
        // sections stay full width outside this column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // A null, empty or whitespace-only synopsis skips the section.
            if (!state.synopsis.isNullOrBlank()) {
                AboutSynopsis(
                    text = state.synopsis
                )
            }

            if (state.infoRows.isNotEmpty()) {
                AboutInfoCard {
                    // isLast is true just for the final row; with three rows, only index 2 gets
                    // it.
                    state.infoRows.forEachIndexed { index, row ->
                        InfoRow(
                            label = row.label,
                            value = row.value,
                            isLast = index == state.infoRows.lastIndex
                        )
                    }
                }
            }
        }
        if (state.castItems.isNotEmpty()) {
            AboutPersonSection(
                title = "\u0628\u0627\u0632\u06cc\u06af\u0631\u0627\u0646",
                items = state.castItems,
                showDivider = false,
                onClick = onActorClick,
                expanded = "cast"
            )
        }
        // Crew rows take AboutPersonSection's default showDivider (the role shown), unlike cast,
        // which passes false. Clicks from both rows go to onActorClick.
        if (state.crewItems.isNotEmpty()) {
            AboutPersonSection(
                title = "\u0639\u0648\u0627\u0645\u0644",
                items = state.crewItems,
                onClick = onActorClick,
                expanded = "crew"
            )
        }

        // Together with the 24.dp spacedBy gap before it, this leaves 32.dp below the last
        // section.
        Spacer(Modifier.height(8.dp))
    }
}
