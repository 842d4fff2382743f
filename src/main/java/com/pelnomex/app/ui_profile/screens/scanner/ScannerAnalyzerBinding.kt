package com.pelnomex.app.ui_profile.screens.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.view.PreviewView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import permission.state.PermissionHandler
import permission.state.PermissionGranted
import app.ui.composables.QrAnalyzer

/**
 * A QR analyzer runs on the Default dispatcher only while the status is PermissionGranted. Any
 * other status clears the analyzer, so no frames are analyzed.
 */
internal fun bindScannerAnalyzer(
    analyzer: PermissionHandler,
    imageAnalysis: ImageAnalysis,
    previewView: PreviewView,
    viewModel: ScannerViewModel,
) {
    if (analyzer.status is PermissionGranted) {
        imageAnalysis.setAnalyzer(
            Dispatchers.Default.asExecutor(),
            QrAnalyzer(
                scannerView = previewView,
                onQrDetectedLambda = viewModel::scanTvCode,
            ),
        )
    } else {
        imageAnalysis.clearAnalyzer()
    }
}
