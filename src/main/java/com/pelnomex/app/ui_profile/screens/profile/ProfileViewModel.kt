/*
 * Holds the profile screen's state and turns screen intents into state changes, analytics events
 * and navigation actions. The menu in items is rebuilt from the name, number, email and login flag
 * held in the state, and each rebuild writes a copy of the list back into the state; emit stores a
 * new state and then rebuilds. The parental-control list for the bottom sheet is fetched through
 * the repository. Its status is Loading while a fetch runs and Failed after an exception. A
 * NoConnection or Failed status makes opening the sheet retry the fetch, and NoConnection also
 * triggers a reload when the network monitor reports the device online.
 */
package com.pelnomex.app.ui_profile.screens.profile

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.profileMobile.ProfileMobileButtonType
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.core.utils.AppUtils
import com.pelnomex.app.domains.profile.usecase.ProfileUseCase
import com.pelnomex.app.ui_profile.R
import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus
import com.pelnomex.app.ui_profile.screens.profile.composable.ProfileType
import com.pelnomex.app.ui_profile.screens.profile.vm.intent.ParentalControlIntentHandler as PagerIntentHandler
import app.profile.event.ProfileBottomSheetData as BottomSheetData
import app.profile.event.OnDismissBottomSheet as DismissBottomSheet
import app.profile.event.CompleteAccountClick as EditProfileClicked
import app.profile.event.OnDialogResult as LogoutDialogResult
import contract.NavigateToChangePassword
import contract.NavigateToDownload
import app.profile.event.OpenCompleteAccountScreen as NavigateToEditProfile
import contract.NavigateToPlayed
import contract.NavigateToPlaylist
import contract.OpenScanner
import contract.OpenSupport
import app.profile.event.ItemEvent as PagerItemClicked
import app.profile.event.ComposeCallbackLambda
import app.profile.event.ProfileAction
import app.profile.event.ProfileBottomSheetState
import app.profile.event.HeaderItem as ProfileHeaderItem
import app.profile.event.ScreenEvent as ProfileIntent
import app.profile.event.ProfileItemClick as ProfileItemClicked
import app.profile.event.DataItem as ProfileMenuItem
import app.profile.event.ProfileViewState as ProfileState
import app.prefs.AppPreferences as DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import metrics.ProfileAnalytics
import app.parental.ui.ParentalControlData as ParentalControlState
import app.parental.ui.HeaderData as ProfileHeaderData
import app.parental.ui.ProfileItemData
import navigation.Navigator
import repository.ProfileRepository

/**
 * Extends MviViewModel with ProfileIntent as input, ProfileState as the screen state and
 * ProfileAction as one-off actions sent through postAction; createReducer supplies the initial
 * state.
 */
class ProfileViewModel(
    private val repository: ProfileRepository,
    private val profileUseCase: ProfileUseCase,
    private val dispatcher: DispatcherProvider,
    internal val utils: AppUtils,
    private val analytics: ProfileAnalytics,
    private val navigator: Navigator,
    private val logger: Logger,
    private val networkMonitor: NetworkMonitor,
) : MviViewModel<ProfileIntent, ProfileState, ProfileAction>() {

    // Stable mutable list used to back the reactive profile item UI state
    val items = mutableStateListOf<Any>()

    /**
     * Handle of the latest parental-control fetch. loadParentalControlList checks it so only one
     * fetch runs at a time; it stays set after the fetch finishes, when isActive turns false.
     */
    private var parentalLoadJob: Job? = null

    /**
     * Start-up order: publish the current items, rebuild the menu, start the ProfileViewModel1–4
     * coroutines, watch connectivity, then start the first parental-control fetch. Every launch
     * runs in viewModelScope, so all of them are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // toList copies the list, so the state holds a snapshot instead of the live items list
            // that createReducer put there.
            stateLazy.value = stateLazy.value.copy(items = items.toList())
        }
        // rebuildItems is not a suspend function; launching it only runs it inside viewModelScope
        // instead of directly in the constructor.
        viewModelScope.launch { rebuildItems() }
        // The header and the logged-in entries follow the stored name, number, email and login flag.
        viewModelScope.launch { ProfileViewModel1(this@ProfileViewModel)() }
        // Each of these is built with this view model and invoked in its own coroutine, so one
        // that suspends does not hold up the others.
        viewModelScope.launch { ProfileViewModel2(this@ProfileViewModel)() }
        viewModelScope.launch { ProfileViewModel3(this@ProfileViewModel)() }
        viewModelScope.launch { ProfileViewModel4(this@ProfileViewModel)() }

        // Reloads only when an online signal arrives while the status is NoConnection. A Failed or
        // Loading status is left alone here, and repeated online signals during a fetch are
        // dropped by the active-job check.
        viewModelScope.launch {
            networkMonitor.observeNetworkAvailability().collect { isOnline ->
                if (isOnline && stateLazy.value.bottomSheetState.data.parentalControl.status == ParentalListStatus.NoConnection) {
                    loadParentalControlList()
                }
            }
        }
        // Runs after the collector has started. The status becomes Loading synchronously before
        // the fetch coroutine is launched.
        loadParentalControlList()
    }

    /**
     * Clears and refills items from the current state, then stores a copy in the state; clearing
     * first keeps repeated calls from duplicating entries. Logged out, the list holds four
     * entries: header, PLAYED, PLAYLIST and SUPPORT. Logged in, it holds seven: ParentalControl is
     * added after PLAYLIST, and SCANNER and LOGOUT after SUPPORT.
     */
    fun rebuildItems() {
        val isLoggedIn = stateLazy.value.isLoggedIn
        val name = stateLazy.value.fullName
        val phone = stateLazy.value.number
        val email = stateLazy.value.email
        items.clear()
        // The header is always first. It carries the values read above, which are empty strings
        // until the state is filled.
        items.add(ProfileHeaderItem(ProfileHeaderData(name, phone, email)))
        items.add(ProfileMenuItem(ProfileItemData(title = "ادامه تماشا", icon = R.drawable.ic_played, type = ProfileType.PLAYED)))
        items.add(
            ProfileMenuItem(
                ProfileItemData(
                    title = "نشان شده\u200cها",
                    icon = R.drawable.ic_bookmark,
                    type = ProfileType.PLAYLIST
                )
            )
        )
        if (isLoggedIn)
            items.add(
                ProfileMenuItem(
                    ProfileItemData(
                        title = "کنترل والدین",
                        icon = R.drawable.ic_parental,
                        type = ProfileType.ParentalControl
                    )
                )
            )
        items.add(ProfileMenuItem(ProfileItemData("پشتیبانی", R.drawable.ic_calling, ProfileType.SUPPORT)))
        if (isLoggedIn)
            items.add(ProfileMenuItem(ProfileItemData("لاگین در تلویزیون", R.drawable.ic_scan, ProfileType.SCANNER)))
        if (isLoggedIn)
            items.add(ProfileMenuItem(ProfileItemData("خروج از حساب کاربری", R.drawable.ic_logout, ProfileType.LOGOUT)))
        // The state gets a copy, so later clear and add calls on items do not alter the list
        // already published.
        stateLazy.value = stateLazy.value.copy(items = items.toList())
    }

    /**
     * Initial state: empty name, number and email, logged out, no dialog, no open sheet (type
     * null), and an empty parental-control list with status Loading. The items field gets the live
     * items list itself; init and rebuildItems later replace it with copies.
     */
    override fun createReducer(): ProfileState {
        return ProfileState(
            number = "",
            fullName = "",
            email = "",
            isLoggedIn = false,
            items = items,
            showDialog = false,
            bottomSheetState = ProfileBottomSheetState(
                null,
                BottomSheetData(ParentalControlState(emptyList(), null, ParentalListStatus.Loading)),
            )
        )
    }

    /**
     * Starts a fetch unless one is already running. Loading is set before the coroutine starts, so
     * the sheet shows loading even if the request fails at once. The job is stored so later calls
     * can see it.
     */
    fun loadParentalControlList() {
        if (parentalLoadJob?.isActive == true) return
        updateParentalControlList {
            it.copy(status = ParentalListStatus.Loading)
        }
        parentalLoadJob = viewModelScope.launch {
            // Any exception from the fetch, or from building the new list state from its result,
            // ends in the Failed branch below.
            try {
                val result = repository.fetchParentalControlList()
                // Loaded with the list; a connection error gives NoConnection, which the reconnect
                // above reloads, any other error Failed.
                updateParentalControlList { ComposeCallbackLambda(result.data, result, 1)(it) as ParentalControlState }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job, for example when viewModelScope is cleared,
                // is neither logged nor shown as Failed.
                throw e
            } catch (e: Exception) {
                logger.e(ProfileViewModel::class.java, "loadParentalControlList", e)
                updateParentalControlList {
                    it.copy(status = ParentalListStatus.Failed)
                }
            }
        }
    }


    /**
     * Button analytics are logged synchronously. The logger calls run in separate coroutines, so
     * they do not delay the state change or action that follows them.
     */
    override fun onIntent(intent: ProfileIntent) {
        when (intent) {
            is EditProfileClicked -> {
                analytics.logButtonClick(ProfileMobileButtonType.EditProfile)
                viewModelScope.launch {
                    logger.i(ProfileViewModel::class.java, "onEditProfileClick")
                }
                // Uses the name, email and number carried by the intent, not those in the state.
                postAction(NavigateToEditProfile(fullName = intent.fullName, email = intent.email, number = intent.number))
            }

            is ProfileItemClicked -> {
                when (intent.type) {
                    ProfileType.SUPPORT -> {
                        analytics.logButtonClick(ProfileMobileButtonType.Support)
                        viewModelScope.launch {
                            logger.i(ProfileViewModel::class.java, "onSupportClick")
                        }
                        postAction(OpenSupport)
                    }

                    ProfileType.SCANNER -> {
                        analytics.logButtonClick(ProfileMobileButtonType.Scanner)
                        viewModelScope.launch {
                            logger.i(ProfileViewModel::class.java, "onScannerClick")
                        }
                        postAction(OpenScanner)
                    }

                    // Opens the sheet by setting only its type. The list data already in the state
                    // is kept, so an earlier result shows at once, and a Loading status leaves the
                    // running fetch alone.
                    ProfileType.ParentalControl -> {
                        analytics.logButtonClick(ProfileMobileButtonType.ParentalControl)
                        stateLazy.value = stateLazy.value.copy(
                            bottomSheetState = stateLazy.value.bottomSheetState.copy(
                                type = ProfileBottomSheetType.ParentalControl
                            )
                        )
                        // Retry loading only when the previous attempt did not succeed
                        if (stateLazy.value.bottomSheetState.data.parentalControl.status.let {
                                it == ParentalListStatus.NoConnection || it == ParentalListStatus.Failed
                            }) loadParentalControlList()
                    }

                    // PLAYED, PLAYLIST, DOWNLOAD and CHANGE_PASSWORD only post a navigation
                    // action, with no analytics or logging.
                    ProfileType.PLAYED -> {
                        postAction(NavigateToPlayed)
                    }
                    ProfileType.PLAYLIST -> {
                        postAction(NavigateToPlaylist)
                    }
                    ProfileType.DOWNLOAD -> {
                        postAction(NavigateToDownload)
                    }

                    ProfileType.CHANGE_PASSWORD -> {
                        postAction(NavigateToChangePassword)
                    }
                    // Only opens the confirmation dialog; the logout itself happens on
                    // LogoutDialogResult.
                    ProfileType.LOGOUT -> {
                        analytics.logButtonClick(ProfileMobileButtonType.Logout)
                        stateLazy.value = stateLazy.value.copy(showDialog = true)
                    }
                }
            }

            is LogoutDialogResult -> {
                viewModelScope.launch {
                    logger.i(ProfileViewModel::class.java, "onLogoutDialogResult: ${intent.isLoggedOutClick}")
                }
                // Only a confirmed result calls profileUseCase.logout, in its own coroutine. The
                // dialog is hidden in both cases without waiting for logout to finish.
                if (intent.isLoggedOutClick) {
                    viewModelScope.launch {
                        logger.i(ProfileViewModel::class.java, "onLogoutConfirmed")
                    }
                    viewModelScope.launch {
                        profileUseCase.logout()
                    }
                }
                stateLazy.value = stateLazy.value.copy(showDialog = false)
            }

            is PagerItemClicked -> PagerIntentHandler.handleIntent(this@ProfileViewModel,
                intent,
                navigator,
                networkMonitor
            )

            is DismissBottomSheet -> {
                // Clears only the sheet type. The parental-control data stays, so reopening the
                // sheet shows it without a new fetch unless the status calls for a retry.
                stateLazy.value = stateLazy.value.copy(
                    bottomSheetState = stateLazy.value.bottomSheetState.copy(
                        type = null
                    )
                )
            }
        }
    }

    /** The current state, read by the store's observers (ProfileViewModel1–4). */
    internal fun state(): ProfileState = stateLazy.value

    /** Publishes [newState] and rebuilds the menu, so the header shows its fields. */
    internal fun emit(newState: ProfileState) {
        // The state must be stored first because rebuildItems reads the name, number, email and
        // login flag from stateLazy. In the reverse order the menu would be built from the old
        // values.
        stateLazy.value = newState
        rebuildItems()
    }

    /**
     * Applies transform to the current parental-control part and writes the result back in a new
     * BottomSheetData, keeping the sheet type. For example, a transform that copies with status =
     * Failed changes only the status and leaves the list as it was.
     */
    fun updateParentalControlList(transform: (ParentalControlState) -> ParentalControlState) {
        val bottomSheetState = stateLazy.value.bottomSheetState
        val newData = transform(bottomSheetState.data.parentalControl)
        stateLazy.value = stateLazy.value.copy(
            bottomSheetState = bottomSheetState.copy(
                data = BottomSheetData(newData)
            )
        )
    }


}
