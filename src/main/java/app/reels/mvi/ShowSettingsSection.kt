/*
 * Intent that asks the view model to open a settings section.
 */
package app.reels.mvi

import com.pelnomex.app.ui_reels.ReelsSettingsSection

data class ShowSettingsSection(val section: ReelsSettingsSection) : ReelsIntent()
