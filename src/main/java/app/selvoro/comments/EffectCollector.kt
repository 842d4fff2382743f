@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.selvoro.comments

import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.showMessage
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberViewModel
import com.google.gson.Gson
import androidx.datastore.preferences.core.Preferences
import android.content.Context
import enternumber.EnterNumberViewState
import enternumber.OpenVerificationScreen
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow collector shared by several call sites. [kind] selects the behaviour:
 *  0 — forwards a [ShowMessage] payload to `showMessage`
 *  1 — predicate collector: stores the first matching value in the
 *      [Ref.ObjectRef] and aborts the flow
 *  2 — passes the [OpenVerificationScreen] token and the entered number
 *      to the navigation callback
 *  other — reads the stored JSON for the preference key, parses it into
 *      `CheckUpdateResult` (null when absent or unparsable) and emits it
 *      downstream
 */
class EffectCollector(
    val target: Any,
    val context: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value passes this cast and is then rejected below with
                // NoWhenBranchMatchedException. Other types fail here with ClassCastException.
                val event = value as ShowMessage?
                if (event !is ShowMessage) throw NoWhenBranchMatchedException()
                (target as MessageBannerState).showMessage(
                    message = event.message,
                    context = context as Context,
                )
            }
            1 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (context as Ref.ObjectRef<Any?>).element = value
                    // The match is stored before the throw so the caller can read it. Aborting
                    // stops collection, so later values are never tested.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                val effect = value as OpenVerificationScreen?
                if (effect !is OpenVerificationScreen) throw NoWhenBranchMatchedException()
                val onNavigateToVerification = target as (Any?, Any?) -> Any?
                val vm = context as EnterNumberViewModel
                // The number comes from the view model state at emit time, not from the effect.
                onNavigateToVerification(effect.token, (vm.state.value as EnterNumberViewState).number)
            }
            else -> {
                val next = target as FlowCollector<CheckUpdateResult?>
                val key = context as Preferences.Key<String>
                // Value must be Preferences. A missing key yields null.
                val json = (value as Preferences)[key]
                var result: CheckUpdateResult? = null
                if (json != null) {
                    try {
                        val parsed: CheckUpdateResult = Gson().fromJson(json, CheckUpdateResult::class.java)
                        // The shared cache is updated only after a successful parse. A failed
                        // parse leaves the previous lastResult in place.
                        CheckUpdateResult.lastResult = parsed
                        result = parsed
                    } catch (e: Exception) {
                        // an unparsable stored value is treated as absent
                    }
                }
                // Emits exactly once per preferences value. It emits null when the key is absent
                // or parsing fails, so downstream never gets skipped.
                next.emit(result)
            }
        }
    }
}
