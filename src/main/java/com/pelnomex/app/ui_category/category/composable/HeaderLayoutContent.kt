/*
 * Draws one category header inside a ConstraintLayout scope: a centered white title taken from the
 * holder's item and, when showIndicator is true, a 4dp bar in the theme's primary color beneath
 * it. Invoking the object first writes the shared state and resets the scope's helpers. It then
 * creates the two refs and lays out the children. If the helpers hash after this pass differs from
 * the previous one, the supplied sideEffect is scheduled with SideEffect and so runs after the
 * composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category.category.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.category.ui.FillWidthBottomConstraint
import app.category.ui.HeaderItemHolder
import app.category.ui.TopStartEndConstraint
import app.ui.theme2.AppTheme

/**
 * Bundles what the header content needs so it can be called as a composable inside the
 * ConstraintLayout content. The scope is shared with the layout that owns it.
 */
internal class HeaderLayoutContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val holder: HeaderItemHolder,
    private val showIndicator: Boolean,
) {
    @Composable
    operator fun invoke() = scope.run {
        state.value = Unit
        // The receiver of apply is evaluated before reset() runs, so helpersHash holds the hash
        // from the previous pass while the scope starts this pass cleared.
        var helpersHash = helpersHashCode.apply { reset() }
        // Both refs are created on every pass, even when showIndicator is false, so the number of
        // refs does not depend on the flag.
        val (categoryRef, indicatorRef) = createRefs()
        Text(
            text = stringResource(holder.item.resourceId),
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .constrainAs(categoryRef, TopStartEndConstraint),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = AppTheme.appFontFamily,
                shadow = Shadow(Color.Black, Offset.Zero, 3f),
            ),
        )
        // The test tag comes from the lowercased enum name. For example, GENRE gives
        // category_header_indicator_genre.
        if (showIndicator) {
            Box(
                modifier = Modifier
                    .testTag("category_header_indicator_${holder.item.name.lowercase()}")
                    .constrainAs(indicatorRef, FillWidthBottomConstraint)
                    .height(4.dp)
                    .background(
                        color = MaterialTheme.colors.primary,
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        }
        // Helpers changed during composition: re-apply the constraint set
        if (helpersHash != helpersHashCode) SideEffect(sideEffect)
    }
}
