/*
 * Reports a 75 percent scroll depth through the view model's router.
 */
package com.pelnomex.app.ui_home

internal suspend fun reportProgress75(viewModel: HomeViewModel) {
    viewModel.router.trackScrollDepth(75)
}
