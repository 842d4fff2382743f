/*
 * Returns the camera provider by blocking on the future's get, so callers must run it off the main
 * thread.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

internal suspend fun loadCameraProvider(
    future: ListenableFuture<ProcessCameraProvider>,
): ProcessCameraProvider = future.get()
