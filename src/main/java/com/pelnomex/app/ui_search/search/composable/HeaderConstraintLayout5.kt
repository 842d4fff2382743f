/*
 * Supplies the content of the search header's constraint layout. It resets the layout scope,
 * places the search bar card and, while not active, a circular filter icon constrained after the
 * card. It then schedules the given side effect when composing changed the scope's helpers. The
 * helper hash must be read before reset and compared after the children are emitted, so the order
 * of the steps in invoke matters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_search.search.composable

import app.search.chips.ConstrainAfterReference
import app.search.chips.ConstrainToParentEdges
import searchbar.SearchBarCard
import com.pelnomex.app.ui_search.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class HeaderConstraintLayout5(
    private val updateTrigger: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val isActive: Boolean,
    private val onFilterClick: () -> Unit,
    private val searchText: String,
    private val onQueryChange: (Any?) -> Unit,
    private val onSearchClick: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val items: List<SearchSuggestion>,
    private val onItemClick: (Any?) -> Unit,
    private val onSubmit: (Any?) -> Unit,
    private val hasFocus: State<Boolean>,
) {

    @Composable
    operator fun invoke(){

        updateTrigger.value = Unit
        // Captured before reset, so the check at the end compares against the previous
        // composition's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers left from the previous composition, so createRefs
        // below starts afresh.
        scope.reset()
        scope.run {
            // The card's constraints receive the filter reference even when the icon below is not
            // composed.
            val (filter, card) = createRefs()
            Box(
                modifier = Modifier.constrainAs(card, ConstrainToParentEdges(isActive, filter))
            ) {
                // The card's isActive follows focus, while the layout and icon follow the isActive
                // field, so the two can differ.
                SearchBarCard(
                    searchText = searchText,
                    onQueryChange = onQueryChange,
                    onSearchClick = onSearchClick,
                    isActive = hasFocus.value,
                    interactionSource = interactionSource,
                    items = items,
                    onItemClick = onItemClick,
                    onSubmit = onSubmit
                )
            }

            // Skipped when isActive is true, which leaves the filter reference without a
            // composable.
            if (!isActive) {
                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .constrainAs(filter, ConstrainAfterReference(card))
                        .testTag("search_filter_icon")
                        .clickable(onClick = onFilterClick)
                        .padding(8.dp)
                        .size(24.dp),
                    painter = painterResource(id = R.drawable.ic_filter),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }

        // Helpers changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs after this composition is applied, so the callback never runs during
            // composition itself.
            SideEffect(sideEffect)
        }
    }
}
