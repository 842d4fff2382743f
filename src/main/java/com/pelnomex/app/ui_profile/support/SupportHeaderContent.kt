/*
 * Composable content for a ConstraintLayout header. It places a bold "support" title in the centre
 * and a back icon button at the start edge. It records the scope's helpersHashCode before laying
 * out its children. Once the children are placed, it calls onLayoutChanged only when that hash has
 * changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.support

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.R

class SupportHeaderContent(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This must be read before reset() and the constrainAs calls, so that the later comparison
        // sees any change made during this composition.
        val loopHashCode = scope.helpersHashCode
        with(scope) {
            // Clears the references left from the previous composition, so the createRef calls
            // below start again each time this runs.
            reset()
            // The title is constrained by CenterConstraint, so it stays centred in the whole
            // header whatever width the button takes.
            Text(
                text = stringResource(R.string.support),
                modifier = Modifier.constrainAs(createRef(), CenterConstraint),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            // The 16dp padding comes before constrainAs, so the button's padded box is what
            // StartCenterConstraint pins to the start edge.
            IconButton(
                onClick = onClick,
                content = { SupportBackIcon() },
                modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(createRef(), StartCenterConstraint),
            )
        }
        // Helper constraints changed while composing: request a new layout pass
        if (scope.helpersHashCode != loopHashCode) {
            onLayoutChanged()
        }
    }
}
