/*
 * Draws the category detail toolbar, a back icon followed by the title, as the content lambda of
 * the ConstraintLayout whose scope it receives. The file-level suppressions let it reach
 * ConstraintLayout members that are not public, such as helpersHashCode and reset. Each
 * composition resets the scope, creates fresh references and constrains both children. If the
 * helpers hash differs from its value before the pass, onLayoutChanged runs as a side effect once
 * the composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.ui_category_detail.R
import app.toolbar.ToolbarData

class ToolbarContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val onBackClick: () -> Unit,
    private val title: ToolbarData

) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        recomposeTrigger.value = Unit
        with(scope) {
            // Captured before reset so that the check at the end can tell whether this pass
            // changed the helpers.
            val layoutId = scope.helpersHashCode
            reset()
            val (refBack, refTitle) = createRefs()
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier
                    .clip(CircleShape)
                    .constrainAs(refBack, {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    })
                    .testTag("category_detail_back")
                    .clickable { onBackClick() }
                    .padding(12.dp)
                    .size(24.dp),
                tint = Color.White,
            )
            Text(
                text = title.title,
                modifier = Modifier.constrainAs(refTitle) {
                    // The title sits 12dp after the back icon and is centered vertically by
                    // linking both its top and bottom to the parent.
                    start.linkTo(refBack.end, 12.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight(500)
            )
            // Helpers changed during this pass, so the constraints must be rebuilt
            if (layoutId != scope.helpersHashCode) {
                SideEffect(onLayoutChanged)
            }
        }

    }

}
