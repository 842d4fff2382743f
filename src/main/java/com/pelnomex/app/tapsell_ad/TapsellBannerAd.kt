package com.pelnomex.app.tapsell_ad

import ads.AdState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

/** The banner at the bottom of a title page; without [adState], the screen's own [AdState] is used. */
@Composable
fun TapsellBannerAd(modifier: Modifier, adState: AdState?, onBannerReady: () -> Unit) {
    StandardBannerScreen(modifier, adState ?: viewModel(), onBannerReady)
}
