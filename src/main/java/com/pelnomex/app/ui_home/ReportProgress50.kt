/*
 * Reports a 50 percent scroll depth through the view model's router.
 */
package com.pelnomex.app.ui_home

internal suspend fun reportProgress50(viewModel: HomeViewModel) {
    viewModel.router.trackScrollDepth(50)
}
