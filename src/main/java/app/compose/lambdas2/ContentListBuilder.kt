@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.compose.lambdas2

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import app.categorydetail.state.ComposableLambda2
import app.categorydetail.state.ItemContentLambda
import app.debugpanel.DebugPanelItemContent
import app.debugpanel.DebugPanelViewModel
import app.modules.ModuleLambda
import com.pelnomex.app.selvoro.detail.DetailViewModel
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef

/** One-argument lambda bodies picked by [kind]: lazy list and grid content and library callbacks. */
internal class ContentListBuilder(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Constructor for kind 4. The view model is stored in third and the context in second, the
     * reverse of the parameter order, because the grid branch reads them that way.
     */
    constructor(
        firstAction: Function0<*>,
        viewModel: DebugPanelViewModel,
        context: Context,
        state: MutableState<*>,
        secondAction: Function0<*>,
    ) : this(firstAction, context, viewModel, state, secondAction, 4)

    /**
     * p1's type depends on kind, and a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as LazyListScope
            // Adds one item. first through fifth must be the view model, context, a string and two
            // states, in that order.
            p1.item(content = ComposableLambda2(first as DetailViewModel, second as Context, third as String, fourth as MutableState<*>, fifth as MutableState<*>),)
        }

        // Passes the fields through in order, with p1 as the disposable effect scope. The order
        // must match the helper's parameters.
        1 -> ActivityResultRegistryKt.c(first as ActivityResultLauncherHolder, second as ActivityResultRegistry, third as String, fourth as ActivityResultContract<*, *>, fifth as State<*>, p1 as DisposableEffectScope,)

        2 -> AndroidLegacyPlatformTextInputServiceAdapter.a(first as TextFieldValue, second as AndroidLegacyPlatformTextInputServiceAdapter, third as ImeOptions, fourth as Function1<*, *>, fifth as Function1<*, *>, p1 as LegacyTextInputMethodRequest,)


        // Same pass-through, with p1 as the back stack entry.
        3 -> NavControllerImpl.i(first as BooleanRef, second as List<*>, third as IntRef, fourth as NavControllerImpl, fifth as Bundle, p1 as NavBackStackEntry,)

        else -> {
            // Grid items appear in call order. The fifth item uses the default span. The two
            // actions sit in first and fifth.
            p1 as LazyGridScope
            p1.item(span = ModuleLambda(12), content = DebugPanelItemContent(1, first as Function0<*>))
            p1.item(span = ModuleLambda(8), content = ComposableScopeHelpers(third as DebugPanelViewModel, 9, second as Context, fourth as MutableState<*>))
            p1.item(span = ModuleLambda(9), content = ScreenContentLambda(third as DebugPanelViewModel, fourth as MutableState<*>, 8))
            p1.item(span = ModuleLambda(10), content = DebugPanelItemContent(0, fifth as Function0<*>))
            p1.item(
                content = ItemContentLambda(third as DebugPanelViewModel, 15),
            )
            p1.item(span = ModuleLambda(11), content = ItemContentLambda(second as Context, 16))
        }
    }
}
