/*
 * Connects the profile view model's action stream to the screen. run collects the actions and
 * routes each one through a ProfileEventCollector. That collector is given the navigate, create,
 * update, delete, refresh and select callbacks, the context and the banner state. run stays
 * suspended until the flow completes or the calling coroutine is cancelled.
 */
package com.pelnomex.app.ui_profile.screens.profile

import android.content.Context
import app.profile.event.ProfileEventCollector
import app.ui.theme.MessageBannerState

class ProfileScreenEffect(
    private val viewModel: ProfileViewModel,
    private val onEvent: () -> Unit,
    private val onNavigate: (String, String, String) -> Unit,
    private val onCreate: () -> Unit,
    private val onUpdate: () -> Unit,
    private val onDelete: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onSelect: () -> Unit,
    private val context: Context,
    private val navigator: MessageBannerState,
) {

    suspend fun run() {

        viewModel.actions.collect(
            ProfileEventCollector(
                onEvent,
                onNavigate,
                onCreate,
                onUpdate,
                onDelete,
                onRefresh,
                onSelect,
                context,
                navigator,
            ),
        )
    }
}
