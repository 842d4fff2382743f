/*
 * Lays out the scanner screen inside a ConstraintLayout scope as a top bar, a camera area and a
 * code entry area, stacked through three references. The camera area sits behind a camera
 * permission gate that shows ScannerPermissionContent when denied and otherwise runs the camera
 * binding effect. invoke follows the inline constraint layout order: write the tracking state,
 * save the helpers hash, reset the scope, create refs, lay out children, then compare hashes to
 * decide whether sideEffect must run.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.camera.permission.CameraPermissionGate
import camerapreview.ScannerCameraBindingEffect
import com.google.accompanist.permissions.PermissionStatus
import com.pelnomex.app.ui_profile.R
import app.ui.theme.InlineErrorMessage
import permission.state.PermissionHandler
import app.ui.composables.ConstrainBetween
import app.ui.composables.ConstrainBottom
import app.ui.composables.ConstrainTopBar
import scannerui.ScannerComposables
import app.ui.composables.ScannerInputContent
import app.ui.theme2.AppTheme

class ScannerConstraintContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val onBackClick: () -> Unit,
    private val analyzer: PermissionHandler,
    private val previewView: PreviewView,
    private val viewModel: ScannerViewModel,
) {
    @Composable
    operator fun invoke() {
        // The state carries no data; only the write matters, letting whatever reads it see that
        // the content was composed again.
        state.value = Unit
        // Saved before reset so it can be compared with the hash after this composition has
        // declared its own helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and helpers left from the previous composition, so createRefs starts
        // from a fresh set.
        scope.reset()

        // In order: the top bar, the camera area between the bars, and the code entry at the
        // bottom.
        val (component1, component2, component3) = scope.createRefs()

        // The back button, title and scan icon are spread to both ends and the middle by
        // SpaceBetween.
        Row(
            modifier = with(scope) { Modifier.constrainAs(component1, ConstrainTopBar) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            IconButton(
                onClick = onBackClick,
                content = ScannerComposables.iconButtonContent,
            )

            Text(
                text = stringResource(id = R.string.scan),
                fontFamily = AppTheme.appFontFamily,
                color = Color.White,
                fontWeight = FontWeight.W500,
                fontSize = 12.sp,
            )

            Icon(
                modifier = Modifier.padding(end = 16.dp),
                painter = painterResource(id = R.drawable.ic_scan),
                contentDescription = "",
                tint = Color.White,
            )
        }

        CameraPermissionGate.gateByCameraPermission(
            modifier = with(scope) {
                // Keyed on both refs, so the between-constraint is rebuilt only when one of them
                // changes.
                Modifier.constrainAs(
                    component2,
                    remember(component1, component3) { ConstrainBetween(component1, component3) },
                )
            },
            permissionContent = { ScannerPermissionContent(analyzer)(it as PermissionStatus.Denied) },
            content = {
                ScannerCameraBindingEffect(
                    previewView = this.previewView,
                    viewModel = viewModel,
                )
            },
        )

        // Composed after the camera area, but its place comes from ConstrainBottom, not from call
        // order.
        ScannerCodeEntry(viewModel, with(scope) { Modifier.constrainAs(component3, ConstrainBottom) })
        // Helpers declared during this composition differ from the previous ones.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition is applied, and it runs only
            // when the helpers changed.
            SideEffect(this.sideEffect)
        }
    }
}
