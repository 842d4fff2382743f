/*
 * Turns each value emitted by a flow into a side effect on the object held in target, with kind
 * deciding how both value and target are cast. Effects include invoking callbacks, finishing
 * activities, starting a share chooser, replacing view-model state, toggling a visibility flag,
 * seeking a player and showing an update dialog. A mismatch between kind and the real types of
 * value or target surfaces only at emit time, as a ClassCastException.
 */
package app.ui.composables

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.category.OpenProgramScreenEvent
import app.event.MovieViewState
import app.login.LoginEvent
import androidx.media3.common.Player
import otp.SmsModel
import app.player.state.SeekPlayerPosition
import app.reels.mvi.Share as ShareAction
import app.ui.home.HomeEvent
import app.ui.home.HomeViewState
import com.pelnomex.app.MainActivity
import com.pelnomex.app.R as ReelsResource
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.tvlogin.TvLoginActivity
import com.pelnomex.app.ui.UpdateDialog
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_home.HomeViewModel
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import kotlinx.coroutines.flow.FlowCollector
import com.pelnomex.app.tvlogin.TvLoginEvent
import ui.events.VerificationResult

class EventCollector(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 0 to 10 are matched exactly; every other kind, including negative ones, falls to
        // the last branch and expects an OpenProgramScreenEvent.
        when (kind) {
            0 -> {
                // Only UiEvent.Instance runs the callback; any other UiEvent throws
                // NoWhenBranchMatchedException, and kinds 6, 8 and 9 follow the same pattern with
                // their own event types.
                if (value as UiEvent != UiEvent.Instance) throw NoWhenBranchMatchedException()
                (target as () -> Unit).invoke()
            }
            1 -> {
                val shareAction = value as ShareAction
                val context = target as Context
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareAction.text)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Wrapping the send intent in a chooser titled from a string resource makes the
                // user pick the receiving app each time rather than a remembered default.
                context.startActivity(Intent.createChooser(intent, context.getString(ReelsResource.string.reels_share_chooser)))
            }
            2 -> {
                val isLoggedIn = value as Boolean
                val viewModel = target as MovieDetailViewModel
                // The whole state is replaced with a copy, so the cast assumes the state currently
                // holds a MovieViewState; id and isMovie are refreshed from the view model
                // alongside the login flag.
                viewModel.state.value = (viewModel.state.value as MovieViewState).copy(
                    id = viewModel.id,
                    isMovie = viewModel.isMovie,
                    isLoggedIn = isLoggedIn,
                )
            }
            3 -> {
                // A null result is ignored, so no dialog appears.
                val checkUpdateResult = value as CheckUpdateResult?
                if (checkUpdateResult != null) {
                    val activity = target as MainActivity
                    // Forcing depends on minForceVersion and showing on lastPublishedVersion: with
                    // lastPublishedVersion 50 and minForceVersion 45 a non-cancelable forced
                    // dialog appears; with minForceVersion 44 it is cancelable; with
                    // lastPublishedVersion 44 nothing is shown.
                    val shouldForceUpdate = 44 < checkUpdateResult.minForceVersion
                    if (checkUpdateResult.lastPublishedVersion > 44) {
                        val fragmentManager = activity.supportFragmentManager
                        // Showing after the state is saved would make the fragment transaction
                        // throw IllegalStateException, and the tag lookup keeps repeated emissions
                        // from stacking a second dialog.
                        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(UpdateDialog::class.java.name) == null) {
                            UpdateDialog().apply {
                                arguments = Bundle().apply {
                                    putString(
                                        "MESSAGE_VERSION_KEY",
                                        "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0628\u0647\u062a\u0631 \u0627\u0632 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646\n\u0644\u0637\u0641\u0627\u064b \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f."
                                    )
                                    putBoolean("IS_FORCE_KEY", shouldForceUpdate)
                                }
                            }.also { updateDialog ->
                                updateDialog.isCancelable = !shouldForceUpdate
                                updateDialog.show(fragmentManager, UpdateDialog::class.java.name)
                            }
                        }
                    }
                }
            }
            4 -> {
                val route = (value as NavBackStackEntry).destination.route
                val screen = if (route != null) {
                    // Trace: route "app.nav.Player?id=3" becomes "Player?id=3" and then "Player";
                    // a route without '?' is kept whole because trimmed is the fallback.
                    val trimmed = route.substringAfterLast('.')
                    trimmed.substringBefore("?", trimmed)
                } else {
                    // A null route gives a null screen, which differs from all three names, so the
                    // flag becomes true.
                    null
                }
                (target as MutableState<Boolean>).value = screen != "Player" && screen != "Splash" && screen != "Reels"
            }
            5 -> {
                val seekPlayerPosition = value as SeekPlayerPosition
                (target as Player).seekTo(seekPlayerPosition.position)
            }
            6 -> {
                if (value as HomeEvent != HomeEvent.Instance) throw NoWhenBranchMatchedException()
                (target as ModalBottomSheetState).show()
            }
            7 -> {
                val isLoggedIn = value as Boolean
                val viewModel = target as HomeViewModel
                // Only isLoggedIn changes; the rest of the HomeViewState is kept.
                viewModel.state.value = (viewModel.state.value as HomeViewState).copy(isLoggedIn = isLoggedIn)
            }
            8 -> {
                if (value as TvLoginEvent != TvLoginEvent.CloseLogin) throw NoWhenBranchMatchedException()
                (target as TvLoginActivity).finish()
            }
            9 -> {
                if (value as LoginEvent != LoginEvent.Instance) throw NoWhenBranchMatchedException()
                (target as LoginActivity).finish()
            }
            10 -> {
                val smsModel = value as SmsModel
                val viewModel = target as VerificationViewModel
                // Only the extracted field of the SMS is passed on, wrapped in a
                // VerificationResult intent.
                viewModel.onIntent(VerificationResult(smsModel.extracted))
            }
            else -> {
                val event = value as OpenProgramScreenEvent
                (target as (Any?) -> Unit).invoke(event)
            }
        }
    }
}
