/*
 * Collects the view model's actions, passing each to a FeedbackCollector built from the onEvent
 * callback, the banner state and the context; run suspends while collection lasts.
 */
package com.pelnomex.app.ui_profile.screens.detail

import android.content.Context
import app.account.FeedbackCollector
import app.ui.theme.MessageBannerState

class AccountDetailScreenEffect(
    private val viewModel: AccountDetailViewModel,
    private val onEvent: () -> Unit,
    private val navigator: MessageBannerState,
    private val context: Context,
) {

    suspend fun run() {

        viewModel.actions.collect(
            FeedbackCollector(
                onEvent,
                navigator,
                context

            ),
        )
    }
}
