/*
 * A snapshot of the TV profile screen: login status, user details, current menu, the FAQ, menu and
 * history lists, and whether history is loading.
 */
package app.tvprofile.state

import app.errors.UiState
import com.pelnomex.app_tv.tv_profile.TvProfileMenu

data class TvProfileViewState(
    val isLoggedIn: Boolean?,
    val userNumber: String,
    val email: String,
    val name: String,
    val currentMenu: TvProfileMenu,
    val faqList: List<FaqItem>,
    val menuItems: List<TvProfileMenuItem>,
    val historyItems: List<Any>,
    val isLoadingHistory: Boolean = false,
) : UiState
