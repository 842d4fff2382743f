/*
 * Draws the TV login flow and routes its screen callbacks to the activity's view model.
 * TvLoginContent picks one of three screens from the current SharedViewState, wiring each to
 * callback objects built from the activity and a kind number; TvLoginScreenLambda with kind 0
 * renders that content, and with any other kind turns a token and number into an OnOpenVerify
 * intent.
 */
package tvlogin.state

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelnomex.app.tvlogin.TvLoginActivity
import com.pelnomex.app.tvlogin.TvLoginState
import com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberScreen
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginScreen
import com.pelnomex.app.tvlogin.screens.verify.VerifyScreen
import app.ui.theme2.colorPrimary as ScreenBackground

/**
 * One two-argument callable whose meaning is chosen by kind, so both arguments are untyped and
 * cast per branch.
 */
class TvLoginScreenLambda(  val activity: TvLoginActivity,
    val kind: Int) :
    Function2<Any?, Any?, Unit> {

    override fun invoke (
        first: Any?,
        second: Any?
    ) {
        when (kind) {
            0 -> {
                // Screen content, called by Compose with the composer and its change flags
                val content: @Composable () -> Unit = { TvLoginContent(activity) }
                // The cast calls the composable with the composer and flags passed in as first and
                // second; wrong argument types throw ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(first as Composer, second as Int)
            }
            else -> {
                // Arguments arrive token first, number second, and are swapped into OnOpenVerify's
                // number-then-token order.
                val token = first as String
                val number = second as String
                activity.viewModel.onIntent(OnOpenVerify(number, token))
            }
        }
    }
}

@Composable
internal fun TvLoginContent(activity: TvLoginActivity) {
    // Throws ClassCastException if the view model holds any UiState other than SharedViewState.
    when ((activity.viewModel.state.value as SharedViewState).state) {
        TvLoginState.Main -> {
            // remember keyed on activity keeps each callback object across recompositions,
            // creating a new one only when the activity changes.
            val onBack = remember(activity) { TvLoginCallbackLambda(activity, 0) }
            BackHandler(onBack = onBack)
            val modifier = Modifier.fillMaxSize().background(ScreenBackground)
            val onAction = remember(activity) { TvLoginCallbackLambda(activity, 1) }
            val onLoginCompleted = remember(activity) { TvLoginTextLambda(activity, 0) }
            MainLoginScreen(modifier, onEnterNumberClick = onAction, onFinishActivity = { onLoginCompleted("") })
        }
        TvLoginState.EnterNumber -> {
            val modifier = Modifier.fillMaxSize().background(ScreenBackground)
            val onOpenVerify = remember(activity) { TvLoginScreenLambda(activity, 1) }
            val onAction = remember(activity) { TvLoginCallbackLambda(activity, 2) }
            EnterNumberScreen(modifier, openVerify = { token, number -> onOpenVerify(token, number) }, onBackClick = onAction)
        }
        TvLoginState.Verify -> {
            val modifier = Modifier.fillMaxSize().background(ScreenBackground)
            val number = (activity.viewModel.state.value as SharedViewState).number
            val token = (activity.viewModel.state.value as SharedViewState).token
            val onAction = remember(activity) { TvLoginCallbackLambda(activity, 3) }
            val onLoginCompleted = remember(activity) { TvLoginTextLambda(activity, 1) }
            VerifyScreen(modifier, number, token, onBackClick = onAction, onFinishActivity = { onLoginCompleted("") })
        }
    }
}
