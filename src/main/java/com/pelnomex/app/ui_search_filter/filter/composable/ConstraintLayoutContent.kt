/*
 * Lays out a filter grid, a thin separator line and a button inside a ConstraintLayout scope, and
 * runs as a composable lambda. Each call records the scope's helper hash, resets the scope and
 * creates three references. It then constrains them from the bottom up: the button sits 32 dp
 * above the parent bottom, the separator sits 32 dp above the button, and the grid fills the space
 * from the top down to the separator. Picking a filter reports its index through onFilterSelected.
 * If the helper hash differs after the pass, onLayoutChanged is called.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import model.FilterItem

class ConstraintLayoutContent(
    private val constraintScope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val onButtonClick: () -> Unit,
    private val spanCount: Int,
    private val filters: List<FilterItem>,
    private val onFilterSelected: (Int) -> Unit,
    private val focusRequester: FocusRequester
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read before reset, so the check at the end compares this pass against the previous one.
        val lastLayoutHash = constraintScope.helpersHashCode

        // Runs before createRefs so each pass builds its references anew rather than adding to
        // those from an earlier composition.
        constraintScope.reset()

        // All three references must exist up front because the constraints below point at each
        // other, for example the grid at the separator and the separator at the button.
        val (grid, separator, button) = constraintScope.createRefs()

        LazyVerticalGrid(
            columns = GridCells.Fixed(spanCount),
            modifier = with(constraintScope) {
                Modifier.padding(top = 42.dp)
                    .constrainAs(grid) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // With both ends linked and fillToConstraints, the grid height is whatever
                        // lies between the parent top and the separator. The 42 dp top padding
                        // comes before constrainAs in the chain.
                        bottom.linkTo(separator.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            }
        ) {
            // Each filter takes one of the spanCount cells in its row.
            items(
                count = filters.size,
                span = { GridItemSpan(1) },
                contentType = { null }
            ) { index ->
                val filter = filters[index]
                ToUI(
                    filter = filter,
                    onClick = { onFilterSelected(index) },
                    focusRequester = if(index == 0) focusRequester else FocusRequester()
                )
            }
        }

        Box(
            modifier = with(constraintScope) {
                Modifier
                    .constrainAs(separator) {
                        // The separator is a 2 dp line that sits 32 dp above the button and is
                        // inset 6 dp on each side, matching the button's insets.
                        bottom.linkTo(button.top, 32.dp)
                        start.linkTo(parent.start, 6.dp)
                        end.linkTo(parent.end, 6.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(2.dp)
                    }
            }
                .background(Color(0xFFEFE9F5))
                .padding(top = 42.dp)
                .clip(RoundedCornerShape(24.dp))
        )

        Button(
            onClick = onButtonClick,
            modifier = with(constraintScope) {
                Modifier
                    .constrainAs(button) {
                        // No height is set here, so the button keeps its own measured height and
                        // anchors the stack that builds upward from it.
                        bottom.linkTo(parent.bottom, 32.dp)
                        start.linkTo(parent.start, 6.dp)
                        end.linkTo(parent.end, 6.dp)
                        width = Dimension.fillToConstraints
                    }
            }
        ) {

        }

        // Helper constraints changed during this pass, so the layout has to be measured again
        if (constraintScope.helpersHashCode != lastLayoutHash) {
            onLayoutChanged()
        }
    }
}
