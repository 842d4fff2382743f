/*
 * Turns AccountDetailViewModel effects into UI actions: NavigateUp calls onNavigateUp,
 * ShowSavedMessage shows a short Toast, and other effects are ignored.
 */
package com.pelnomex.app.ui_profile.detail

import accountdetail.AccountDetailEffect
import android.content.Context
import android.widget.Toast

internal suspend fun collectAccountDetailEffects(
    viewModel: AccountDetailViewModel,
    onNavigateUp: () -> Unit,
    context: Context,
) {
    // Runs until the effect flow completes or the calling coroutine is cancelled.
    viewModel.effect.collect { effect ->
        when (effect) {
            is AccountDetailEffect.NavigateUp -> onNavigateUp()
            is AccountDetailEffect.ShowSavedMessage -> Toast.makeText(context, "اطلاعات شما با موفقیت ذخیره شد", Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }
}
