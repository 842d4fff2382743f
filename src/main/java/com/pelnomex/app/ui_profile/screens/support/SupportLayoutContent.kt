/*
 * Builds the support screen header as ConstraintLayout content: a bold white title from
 * R.string.support and a back arrow button that calls onBackClick. Each pass resets the layout
 * scope, creates one reference per child and attaches its constraints, then schedules onRecompose
 * if the scope's helpers changed. The Suppress list lets the file use internal ConstraintLayout
 * members such as helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.support

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.ui_profile.R
import com.pelnomex.app.ui_profile.support.StartCenterConstraint as BackConstraintLambda
import com.pelnomex.app.ui_profile.support.CenterConstraint as TitleConstraintLambda

internal class SupportLayoutContent(
    private val unitState: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onRecompose: () -> Unit,
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        unitState.value = Unit
        // Read before reset, so the comparison at the end reflects only helpers added during this
        // pass.
        val helpersHashCode = layoutScope.helpersHashCode
        // Clears references from the previous pass, so createRef hands out fresh ones in the same
        // order each time.
        layoutScope.reset()
        val title = stringResource(id = R.string.support)
        val titleRef = layoutScope.createRef()
        // remember keeps the same constraint lambda instance across recompositions, so constrainAs
        // receives an unchanged block.
        Text(text = title,
                modifier = with(layoutScope) { Modifier.constrainAs(titleRef, remember { TitleConstraintLambda }) },
                color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        val btnBack = layoutScope.createRef()
        IconButton(onClick = { onBackClick() },
                modifier = with(layoutScope) {
                    Modifier.padding(16.dp).constrainAs(btnBack, remember { BackConstraintLambda })
                }) { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null) }
        // Helpers changed during this pass, so the constraints must be rebuilt
        if (layoutScope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onRecompose only after this composition is applied, not while it is
            // still running.
            SideEffect(onRecompose)
        }
    }
}
