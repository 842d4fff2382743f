/*
 * Runs the profile screen. At construction, four coroutines copy the stored full name, mobile
 * number, email and login flag into the UI state each time their preference flows emit, so the
 * screen follows later changes. Intents become one-shot effects for navigation and profile
 * updates, or set the logout dialog flag in state. A confirmed sign-out closes the dialog at once,
 * while a background coroutine calls the auth repository and then clears the stored session and
 * profile values.
 */
package com.pelnomex.app.ui_profile.profile

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.BaseViewModel
import j2.ProfileEvent
import j2.ProfileOpenAbout
import j2.ProfileOpenHelp
import j2.ProfileOpenPrivacy
import j2.ProfileOpenSettings
import j2.ProfileOpenSubscription
import j2.ProfileSignOut
import j2.ProfileTypeSelectedEvent
import j2.ProfileUiState
import j2.ProfileUpdateAction
import j2.ProfileUpdateEvent
import o0.MviIntent
import p0.PelnomexPreferences
import q0.ErrorLogger
import x0.AuthRepository
import y0.ProfileRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

public class ProfileViewModel(public val userRepository: AuthRepository, public val sharedPrefsHolder: ProfileRepository, public val pelnomexPreferences: PelnomexPreferences) : BaseViewModel<ProfileUiState, MviIntent>() {
	public val profileItems: SnapshotStateList<ProfileItemUiModel> = mutableStateListOf()

	init {
		viewModelScope.launch {
			pelnomexPreferences.observeString("ProfileFullName").collect { fullName ->
				state.value = state.value.copy(fullName = fullName)
			}
		}
		viewModelScope.launch {
			pelnomexPreferences.observeString("ProfileMobileNumber").collect { mobileNumber ->
				state.value = state.value.copy(mobileNumber = mobileNumber)
			}
		}
		viewModelScope.launch {
			pelnomexPreferences.observeString("ProfileEmail").collect { email ->
				state.value = state.value.copy(email = email)
			}
		}
		viewModelScope.launch {
			pelnomexPreferences.observeIsUserLoggedIn().collect { isLoggedIn ->
				state.value = state.value.copy(isLoggedIn = isLoggedIn)
			}
		}
	}

	public override fun createInitialState(): ProfileUiState {
		return ProfileUiState("", "", "", false, profileItems, false)
	}

	public override fun handleEvent(intent: MviIntent) {
		// Any intent that is not a ProfileEvent throws ClassCastException here, so only profile
		// events may be sent to this view model.
		when (val event = intent as ProfileEvent) {
			is ProfileUpdateEvent -> setEffect(ProfileUpdateAction(event.fullName, event.mobileNumber, event.email))
			is ProfileTypeSelectedEvent -> when (event.type.ordinal) {
				// The choice is made by enum position, so reordering the enum's constants changes
				// which action runs; an ordinal outside 0 to 5 does nothing.
				0 -> setEffect(ProfileOpenSubscription)
				1 -> setEffect(ProfileOpenSettings)
				2 -> setEffect(ProfileOpenHelp)
				3 -> setEffect(ProfileOpenAbout)
				// Shows the logout confirmation dialog
				4 -> state.value = state.value.copy(showLogoutDialog = true)
				5 -> setEffect(ProfileOpenPrivacy)
			}
			is ProfileSignOut -> {
				if (event.confirmed) {
					logout()
				}
				// This runs for both answers and before the launched logout finishes, so the
				// dialog closes at once either way.
				state.value = state.value.copy(showLogoutDialog = false)
			}
		}
	}

	private fun logout() {
		viewModelScope.launch {
			// If the repository logout throws, the error is logged and local data is still cleared.
			try {
				try {
					userRepository.logout()
				} catch (e: Throwable) {
					ErrorLogger.log(e)
				}
				val preferences = sharedPrefsHolder.sharedPreferences
				// With commit = true each write completes before the next line runs; the
				// subscription flag, login flag and token are cleared in three separate commits.
				preferences.edit(commit = true) { putBoolean("is_user_subscribed", false) }
				preferences.edit(commit = true) { putBoolean("is_user_logged_in", false) }
				preferences.edit(commit = true) { remove("user_token") }
				// Profile fields are blanked with empty strings rather than having their keys
				// removed.
				pelnomexPreferences.putString("ProfileMobileNumber", "")
				pelnomexPreferences.putString("ProfileEmail", "")
				pelnomexPreferences.putString("ProfileFullName", "")
				pelnomexPreferences.putBoolean("IsUserLoggedIn", false)
			} catch (e: Throwable) {
				// Logs failures from the clearing steps so they do not escape the coroutine; any
				// steps after the failing one are skipped.
				ErrorLogger.log(e)
			}
		}
	}
}
