/*
 * Collects the view model's viewState until the flow ends or the caller is cancelled, and calls
 * onScanned for each value equal to ScanSuccess; other values are ignored.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectScannerEvents(
    viewModel: ScannerViewModel,
    onScanned: () -> Unit,
) {
    viewModel.viewState.collect(
        object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value == ScannerEvent.ScanSuccess) {
                    onScanned()
                }
            }
        },
    )
}
