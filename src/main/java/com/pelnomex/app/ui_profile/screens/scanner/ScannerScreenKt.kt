/*
 * Shows a back-camera QR scanner. Once camera permission is granted, CameraX binds a preview and
 * an image analysis that keeps only the latest frame to the screen's lifecycle, and each code
 * passed back by QrAnalyzer goes to the view model as OnQRDetected. The scan window drawn by
 * Content reports its root-space bounds as OnTargetRectChange. That rect comes back through the
 * view model state and re-keys the analyzer setup. Without permission, permission content is shown
 * instead, the code entry stays at the bottom in both cases, and the camera is unbound when the
 * screen leaves composition.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import app.ui.composables.OnQRDetected
import app.ui.composables.OnTargetRectChange
import app.ui.composables.QrAnalyzer
import app.ui.composables.ConstrainBottom
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import org.koin.androidx.compose.koinViewModel
import app.ui.theme2.colorSuccess as GradientBottom
import app.ui.theme2.colorBorder as GradientTop

/**
 * Effects run in declaration order on first composition, so the analyzer is attached before the
 * camera binding step runs. Both wait for a granted permission status.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScannerScreen(
    modifier: Modifier,
    viewModel: ScannerViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onDone: () -> Unit
) {

    // Keyed on Unit, so onDone is handed over once per entry into composition. A different onDone
    // lambda passed on a later recomposition is not picked up.
    LaunchedEffect(Unit) {
        viewModel.onDone = onDone
    }



    // The status is observable state, so every effect keyed on it below reruns when the user
    // grants or denies access.
    val cameraPermission = rememberPermissionState(android.Manifest.permission.CAMERA)
    val localLifecycleOwner = LocalLifecycleOwner.current





    // Keyed on the lifecycle owner so the observer moves with it if the owner changes. Removing it
    // on dispose stops a screen that has left from prompting again.
    DisposableEffect(localLifecycleOwner) {
        // Ask for the camera permission whenever the screen starts without it
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && !cameraPermission.status.isGranted) {
                cameraPermission.launchPermissionRequest()
            }
        }
        localLifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            localLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }


    val textToolbar = LocalTextToolbar.current
    // Hides any text selection toolbar when this screen leaves composition, so it does not stay
    // visible over the next screen.
    DisposableEffect(textToolbar) {
        onDispose { textToolbar.hide() }
    }



    val context = LocalContext.current
    // The provider future, view and use cases are remembered so that recomposition reuses the same
    // instances CameraX is bound to.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val previewView = remember { PreviewView(context) }
    val preview = remember { Preview.Builder().build() }
    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so analysis
    // works on the newest frame rather than a queue.
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }

    // derivedStateOf makes this value change only when the target rect itself changes, not on
    // every other state update.
    val cameraTargetRect by remember { derivedStateOf { viewModel.state.value.cameraState.targetRect } }
    // Reruns when the scan window moves or permission changes. Each run replaces the analyzer with
    // a new QrAnalyzer on the main executor, so frames are analysed on the main thread.
    LaunchedEffect(cameraTargetRect, cameraPermission.status) {
        if (cameraPermission.status.isGranted) {
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(previewView.context), QrAnalyzer(previewView) { qrCode ->
                viewModel.onIntent(OnQRDetected(qrCode))
            })
        }
    }

    val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
    var capture: Camera? by remember {
        mutableStateOf(null)
    }

    // The constant key 1 means only permission changes rerun this. get() waits for the provider,
    // and unbindAll clears any earlier binding before the back lens is bound with preview and
    // analysis, so the camera starts and stops with the lifecycle owner.
    LaunchedEffect(1, cameraPermission.status) {
        if (cameraPermission.status.isGranted) {
            val cameraProvider = cameraProviderFuture.get()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            cameraProvider.unbindAll()
            capture = cameraProvider.bindToLifecycle(
                localLifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis
            )
        }
    }

    // Unbinds only if the future has completed, so leaving before the provider is ready does not
    // wait on it.
    DisposableEffect(Unit) {
        onDispose {
            if (cameraProviderFuture.isDone) {
                cameraProviderFuture.get().unbindAll()
            }
        }
    }


    // The gradient runs from GradientTop at the top to GradientBottom at the bottom.
    // statusBarsPadding keeps the children below the status bar.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(GradientTop, GradientBottom)
                )
            )
            .statusBarsPadding()
    ) {

        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        // Denied is a class carrying shouldShowRationale rather than an object, hence the is check
        // here and the cast below.
        when (cameraPermission.status) {
            PermissionStatus.Granted -> {

                // Each time the scan window is laid out, its root bounds go to the view model,
                // which then updates cameraTargetRect above.
                Content(
                    view = previewView,
                    onPositioned = {
                        viewModel.onIntent(OnTargetRectChange(it))
                    }
                )

            }

            is PermissionStatus.Denied -> {
                // Why the camera is needed, and a button that asks for it again.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The cast holds because this branch is taken only when the status is Denied.
                    ScannerPermissionContent(cameraPermission)(cameraPermission.status as PermissionStatus.Denied)
                }
            }
        }
        // Placed for either permission result, anchored by ConstrainBottom.
        ScannerCodeEntry(viewModel, Modifier.constrainAs(createRef(), ConstrainBottom))
    }
}


/**
 * Stacks the camera view under a half-transparent black scrim, with a fixed 250dp scan window
 * centred on it.
 */
@Composable
fun Content(
    view:PreviewView,
    onPositioned: (Rect) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory returns the remembered PreviewView itself, so the same view CameraX renders
        // into is attached here.
        AndroidView(
            factory = { view },
            modifier = Modifier.fillMaxSize()
        )
        // These starting values are replaced at once with pixel values for the current density. At
        // density 2, 250.dp becomes 500px and 16.dp becomes 32px.
        var boxWidth = 250f
        var boxHeight = 250f

        var arcRadius = 16f
        with(LocalDensity.current) {
            boxWidth = 250.dp.toPx()
            boxHeight = 250.dp.toPx()
            arcRadius = 16.dp.toPx()
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = .5f))
        ) {


            // The canvas and the drawn rect both use 250dp, so at density 2 the offset is (500 -
            // 500) / 2 = 0 and the red outline lines up with the white border. The Stroke width of
            // 10 is in pixels, not dp.
            Canvas(
                modifier = Modifier
                    .size(250.dp)
                    .border(1.dp, Color.White, shape = RoundedCornerShape(16.dp))
                    .onGloballyPositioned {
                        onPositioned(it.boundsInRoot())
                    },
                onDraw = {
                    drawRoundRect(
                        color = Color.Red,
                        topLeft = Offset(
                            x = (size.width - boxWidth) / 2f,
                            y = (size.height - boxHeight) / 2f
                        ),
                        size = Size(
                            width = boxWidth,
                            height = boxHeight
                        ),
                        cornerRadius = CornerRadius(arcRadius, arcRadius),
                        style = Stroke(10f),
                    )
                }
            )


        }
    }

}
