package com.pelnomex.app.tapsell_ad

import app.core.ClickAction
import ads.AdState
import ads.BannerRequestCallback
import android.app.Activity
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.categorydetail.state.CallbackDispatch as ShowAdAction
import android.view.LayoutInflater
import support.runInBackground
import guard.SdkGuard
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.tpslcw

@Composable
fun StandardBannerScreen(
    modifier: Modifier = Modifier,
    adState: AdState = viewModel(),
    onBannerReady: () -> Unit,
) {
    // Throws if the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    val disposeCallback = remember(adState) { BannerDisposeEffect(adState) }
    // Keyed on Unit, the effect starts once when this enters composition and is disposed when it
    // leaves.
    DisposableEffect(Unit, disposeCallback)

    val showAd = remember(adState, activity, onBannerReady) {
        ShowAdAction(adState, 15, activity, onBannerReady)
    }
    val onError = remember { ClickAction(18) }

    // Show an already loaded ad right away, otherwise request a banner first
    LaunchedEffect(adState) {
        if (adState.adId.isNullOrEmpty()) {
            val size = adState.bannerSize.value as BannerSize
            val callback = BannerRequestCallback(adState, onError, showAd)
            // Runs once as this enters composition, so it issues one request; if the SDK is not
            // ready it only logs.
            if (SdkGuard.isReady("YOUR_BANNER_ZONE_ID")) {
                runInBackground(tpslcw(size, callback))
            } else {
                SdkGuard.logNotReady("banner ad request")
            }
        } else {
            // Runs once as this enters composition with an ad already loaded.
            showAd()
        }
    }

    val wrapped = modifier.wrapContentSize()

    // Remembering the method reference keeps onUpdate stable as a remember key for the banner
    // view.
    val onUpdate = remember(adState) { adState::updateContainer }

    TapsellStandardBannerView(wrapped, onUpdate)
}

@Composable
fun TapsellStandardBannerView(modifier: Modifier, onUpdate: (BannerContainer) -> Unit) {
    val activity = LocalContext.current as Activity
    val container = BannerContainer(activity)
    // The banner layout inflated into the container, which then goes to onUpdate (kind 20 of
    // ComposeLambda, which is not in the build yet).
    val factory = remember(activity, container, onUpdate) {
        { _: android.content.Context ->
            (LayoutInflater.from(activity).inflate(R.layout.tapsell_banner_ad_layout, container, true) as BannerContainer).also(onUpdate)
        }
    }
    AndroidView(factory = factory, modifier = modifier)
}
