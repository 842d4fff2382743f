/*
 * Sets up the TV profile screen's state and loads the data behind it. The init block fills the
 * current state with a fixed question-and-answer list and a menu built from the state's user
 * number and name. It then starts the profile fetch, the profile observer and history loading on
 * viewModelScope. The fetch stores the returned mobile number, email and full name in preferences,
 * retrying after exceptions. Each state change copies the current TvProfileUiState, so later
 * copies keep fields set earlier.
 */
package com.pelnomex.app_tv.tv_profile

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.domains.profile.usecase.GetProfileUseCase
import kotlinx.coroutines.launch
import app.playback.EventSourceHolder
import app.prefs.AppPreferences
import app.profile.ProfileUpdater
import routing.Router
import analytics2.AnalyticsTracker
import app.tvprofile.state.FaqItem
import app.tvprofile.state.TvProfileMenuItem
import app.tvprofile.state.TvProfileViewState as TvProfileUiState
import app.errors.ActionIntent
import app.errors.UiIntent
import com.pelnomex.app.R
import com.pelnomex.app_tv.tv_profile.loadHistoryItems as collectHistoryItems

/**
 * ViewModel for the TV Profile Screen.
 */
class TvProfileViewModel(
    private val profileUseCase: GetProfileUseCase,
    profileUpdater: ProfileUpdater,
    router: Router,
    appPreferences: AppPreferences,
    internal val preferences: PelnomexPreferencesImpl,
    internal val analytics: EventSourceHolder,
    analyticsTracker: AnalyticsTracker
) : MviViewModel<UiIntent, TvProfileUiState, ActionIntent>() {

    init {
        // Seven fixed question-and-answer pairs, built here rather than loaded through the profile
        // use case or preferences.
        val faqList = listOf(
            FaqItem(
                "نحوه ثبت نام در سینماکده",
                "ثبت نام سینماکده رایگان بوده و با شماره موبایل انجام می‌گیرد. با زدن دکمه پروفایل و ورود و یا ثبت نام، با وارد کردن شماره ایران و وارد کردن کد پیامک شده، وارد حساب کاربری می‌شود."
            ), FaqItem(
                "شماره موبایل را قبول نمی‌کند، مشکل چیست؟",
                "حتما شماره را به صورت استاندارد صحیح و با کیبورد انگلیسی وارد کنید. نمونه: ۰۹۱۲۳۴۵۶۷۸۹"
            ), FaqItem(
                "آیا می‌توان فیلم‌ها و سریال‌ها دانلود کرد؟", "بله امکان دانلود محتوا در سینماکده امکان پذیر است."
            ),
            FaqItem(
                "راه ارتباط با پشتیبانی سینماکده از چه طریقی است؟",
                "در صورت داشتن مشکل می‌توانید از طریق ایمیل info@cinemakade.example با ما در ارتباط باشید."
            ), FaqItem(
                "آیا برای فیلم‌ها و سریال‌ها باید اشتراک خریداری کرد؟",
                "خیر؛ سینماکده کاملا به صورت رایگان بوده و نیاز به تهیه اشتراک جهت تماشا یا دانلود فیلم‌ها یا سریال‌ها ندارد."
            ), FaqItem(
                "آیا خارج از ایران سینماکده در دسترس است؟",
                "در حال حاضر خیر و فقط از داخل ایران و با شماره موبایل ایران قابل دسترس است."
            ), FaqItem(
                "سینماکده از چه طریقی در دسترس است؟",
                "در حال حاضر سینماکده از طریق اپلیکیشن اندروید، وب سایت و تلویزیون اندروید در دسترس می‌باشد."
            )
        )

        // Casts state.value to TvProfileUiState; the copy replaces only faqList and keeps every
        // other field.
        state.value = (state.value as TvProfileUiState).copy(faqList = faqList)

        // Reads state again after the FAQ copy so that faqList survives. The menu uses whatever
        // userNumber and name the state holds before any profile fetch has finished.
        state.value =
            (state.value as TvProfileUiState).copy(menuItems = getMenuItems((state.value as TvProfileUiState).userNumber, (state.value as TvProfileUiState).name))

        // Runs in its own coroutine, so init continues and returns before the fetch and its
        // retries complete.
        viewModelScope.launch { fetchUserProfile() }
        observeProfile(viewModelScope)
        loadHistoryItems()
    }

    private fun loadHistoryItems() {
        // Collection runs on viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            collectHistoryItems()
        }
    }

    // Tries up to three times; a response without a profile ends the attempts as well.
    internal suspend fun fetchUserProfile() {
        // Counts failed attempts; the loop runs while it is 0, 1 or 2, so at most three calls are
        // made.
        var attempt = 0
        while (attempt < 3) {
            try {
                val response = profileUseCase().data
                // A null response is not retried: the let block is skipped and the break below
                // still runs, leaving preferences unchanged.
                response?.let {
                    preferences.saveString("ProfileMobileNumber", it.mobileNumber)
                    preferences.saveString("ProfileEmail", it.email)
                    preferences.saveString("ProfileFullName", it.fullName)
                }
                break
            } catch (e: Exception) {
                e.printStackTrace()
                // On the third failure attempt is 2, so the message is printed; attempt then
                // becomes 3 and the loop ends without rethrowing.
                if (attempt == 2) println("Failed to fetch profile after 3 attempts.")
                attempt++
            }
        }
    }

    /**
     * Builds five entries in fixed order, and only the profile entry's title depends on the
     * arguments. For example, name "" and userNumber "123" give the title "123", while a non-blank
     * name is used as is. Only the logout entry sets isLogout.
     */
    internal fun getMenuItems(userNumber: String, name: String): List<TvProfileMenuItem> {
        return listOf(
            TvProfileMenuItem(
                menu = TvProfileMenu.PROFILE,
                title = if (name.isBlank()) userNumber else name,
                icon = R.drawable.ic_person_new
            ),
            TvProfileMenuItem(
                menu = TvProfileMenu.HISTORY,
                title = "ادامه تماشا",
                icon = R.drawable.ic_resume_watch_new
            ),
            TvProfileMenuItem(
                menu = TvProfileMenu.FAQ, title = "سوالات متداول", icon = R.drawable.ic_question_new
            ),
            TvProfileMenuItem(
                menu = TvProfileMenu.CONTACT, title = "تماس با ما", icon = R.drawable.ic_call_new
            ),
            TvProfileMenuItem(
                menu = TvProfileMenu.LOGOUT,
                title = "خروج از حساب",
                icon = R.drawable.ic_logout_new,
                isLogout = true
            )
        )
    }

    /**
     * Returns a state with a null first field, three empty strings, the PROFILE menu selected and
     * three empty lists.
     */
    override fun createReducer(): TvProfileUiState = TvProfileUiState(
        null, "", "", "", TvProfileMenu.PROFILE, emptyList(), emptyList(), emptyList()
    )
}
