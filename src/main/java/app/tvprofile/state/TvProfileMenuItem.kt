/*
 * One profile menu entry: its menu, title, icon id and logout flag.
 */
package app.tvprofile.state

import com.pelnomex.app_tv.tv_profile.TvProfileMenu

data class TvProfileMenuItem(val menu: TvProfileMenu, val title: String, val icon: Int, val isLogout: Boolean = false)
