/*
 * Reports a 25 percent scroll depth through the view model's router.
 */
package com.pelnomex.app.ui_home

suspend fun reportProgress25(viewModel: HomeViewModel) {
    viewModel.router.trackScrollDepth(25)
}
