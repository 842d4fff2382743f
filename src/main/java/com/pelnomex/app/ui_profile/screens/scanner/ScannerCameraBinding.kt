/*
 * Binds the camera preview and image analysis to a lifecycle once camera permission is granted,
 * and publishes the bound Camera through the given MutableState. It gets the provider off the main
 * thread via loadCameraProvider, drops earlier bindings, binds the new use cases, then attaches
 * the preview surface. Any exception along the way clears the state to null, logs it and reports
 * it.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import android.util.Log
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import permission.state.PermissionHandler
import permission.state.PermissionGranted
import reporting.ErrorReporter

internal suspend fun bindScannerCamera(
    analyzer: PermissionHandler,
    future: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    preview: Preview,
    imageAnalysis: ImageAnalysis,
    previewView: PreviewView,
    state: MutableState<Camera?>,
) {
    // Any status other than PermissionGranted drops the bound camera and skips binding entirely.
    if (analyzer.status !is PermissionGranted) {
        state.value = null
        return
    }

    try {
        // The provider future blocks, so it is awaited on the IO dispatcher.
        withContext(Dispatchers.IO) {
            loadCameraProvider(
                future = future,
            )
        }.apply {
            // Unbinding first makes a repeated call replace the earlier use cases rather than add
            // to them.
            unbindAll()
            state.value = bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis,
            )
            // The surface is attached only after binding returned, so a failed bind never gets
            // this far.
            preview.setSurfaceProvider(previewView.surfaceProvider)
        }
    } catch (e: Exception) {
        Log.e("ScannerCamera", "Binding the scanner camera failed", e)
        // Clearing the state means callers never hold a Camera from a failed attempt.
        state.value = null
        ErrorReporter.reportFailure()
    }
}
