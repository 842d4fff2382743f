/*
 * Suspends while collecting the view model's snapshot flow and hands each emission to a
 * ProfileEventCollector built from the six callbacks.
 */
package com.pelnomex.app.ui_profile.profile

import profilestate.ProfileEventCollector

/**
 * Returns only when the flow completes or throws, or when the calling coroutine is cancelled.
 */
suspend fun collectProfileEvents(
    viewModel: ProfileViewModel,
    onBackClick: () -> Unit,
    onSaveClick: (String, String, String) -> Unit,
    onEditClick: () -> Unit,
    onCancelClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onLogoutClick: () -> Unit
)
= viewModel.snapshot.collect(
    ProfileEventCollector(
        onBackClick = onBackClick,
        onSaveClick = onSaveClick,
        onEditClick = onEditClick,
        onCancelClick = onCancelClick,
        onChangePasswordClick = onChangePasswordClick,
        onLogoutClick = onLogoutClick
    )
)
