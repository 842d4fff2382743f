/*
 * One class serves as several one-argument lambda bodies, picking the body by kind and casting its
 * five untyped slots back to the types that body expects. A slot in the wrong order or of the
 * wrong type throws a ClassCastException only when invoke runs, not at construction. Kinds 0 and 4
 * add items to a lazy list or grid, kind 1 registers an activity result launcher inside a
 * disposable effect, kind 2 starts platform text input and kind 3 replays a restored back stack
 * entry. The secondary constructor fixes kind 4 and reorders its arguments into the slot layout
 * that the debug panel branch reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.compose.lambdas2

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Button
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.debugpanel.AudioEvent
import app.debugpanel.DebugPanelItemContent
import app.debugpanel.DebugPanelViewModel
import app.debugpanel.DebugState
import app.debugpanel.SetVolume
import app.debugpanel.UpdateTestHlsUrl
import app.login.sms.AppSignatureHelper
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import com.pelnomex.app.selvoro.detail.movieDetailOverlayItems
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
     * Puts the context in second and the view model in third, the order the else branch reads.
     * Kind 4 has no branch of its own, so it reaches the else branch.
     */
    constructor(
        firstAction: Function0<*>,
        viewModel: DebugPanelViewModel,
        context: Context,
        state: MutableState<*>,
        secondAction: Function0<*>,
    ) : this(firstAction, context, viewModel, state, secondAction, 4)

    /**
     * What p1 holds depends on kind: a lazy list scope, a disposable effect scope, a back stack
     * entry or a lazy grid scope. Kind 2 ignores it.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as LazyListScope
            // Adds the title page's overlay items. first through fifth must be the view model, context,
            // a string and two states (the score, then whether the overlay shows), in that order.
            val score = fourth as MutableState<Float>
            // The overlay gets the score's value as it is at this call, while both lambdas write
            // into the states, so changes come back through the MutableStates and not through this
            // call.
            p1.movieDetailOverlayItems(first as DetailViewModel, second as Context, third as String, score.value, { score.value = it }, { (fifth as MutableState<Boolean>).value = false })
        }

        // The launcher registration of rememberLauncherForActivityResult, with p1 as the disposable
        // effect scope: registered into the holder, unregistered on dispose.
        1 -> {
            // The holder's launcher is assigned before onDispose is set up, so unregister always
            // has a launcher to act on.
            val holder = first as ActivityResultLauncherHolder<Any?>
            // The result callback reads fifth's value only when a result arrives, so it runs
            // whatever callback the state holds at that moment, not the one held at registration.
            holder.launcher = (second as ActivityResultRegistry).register(third as String, fourth as ActivityResultContract<Any?, Any?>) { (fifth as State<(Any?) -> Unit>).value(it) }
            (p1 as DisposableEffectScope).onDispose { holder.unregister() }
        }

        // The edit and IME action callbacks from fourth and fifth go to the service as they are.
        2 -> (second as PlatformTextInputService).startInput(first as TextFieldValue, third as ImeOptions, fourth as (List<EditCommand>) -> Unit, fifth as (ImeAction) -> Unit)


        // A restored back stack entry, with p1 as the entry: marks the restore, moves the last
        // navigated index past it and navigates to its destination.
        3 -> {
            // The flag is set before navigate, so it is already true while navigate runs.
            val entry = p1 as NavBackStackEntry
            val entries = second as List<*>
            (first as BooleanRef).element = true
            // indexOf returns -1 for an entry not in the list, and then the index stays unchanged.
            // An entry at position 2 sets it to 3.
            val index = entries.indexOf(entry)
            if (index != -1) (third as IntRef).element = index + 1
            (fourth as NavController).navigate(entry.destination.id, fifth as Bundle?)
        }

        else -> {
            // Reads the slots in the order the secondary constructor stores them: first and fifth
            // are actions, second is the context, third is the view model and fourth is the debug
            // state.
            p1 as LazyGridScope
            val viewModel = third as DebugPanelViewModel
            val context = second as Context
            val debugState = fourth as MutableState<DebugState>
            // GridItemSpan(2) makes the item span two columns. first is the action given to
            // DebugPanelItemContent together with 1.
            p1.item(span = { GridItemSpan(2) }) { DebugPanelItemContent(1, first as () -> Unit) }
            p1.item(span = { GridItemSpan(2) }) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("Volume Control")
                    Spacer(Modifier.height(8.dp))
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // The label shows volume, while the slider reads volumePercentage, a
                        // separate field of the state.
                        Text(text = debugState.value.volume.toString(), modifier = Modifier.width(24.dp))
                        // The slider's float is truncated on its way to the view model, so 57.8
                        // becomes SetVolume(57). The handler is remembered per view model and
                        // context, so recomposition reuses it.
                        Slider(
                            value = debugState.value.volumePercentage.toFloat(),
                            onValueChange = remember(viewModel, context) { { viewModel.handleEvent(SetVolume(it.toInt(), context)) } },
                            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                            valueRange = 0f..100f,
                            colors = SliderDefaults.colors(thumbColor = Color(0xFFE91E63), activeTrackColor = Color(0xFFE91E63), inactiveTrackColor = Color.Gray),
                        )
                        // A fixed label for the top of the 0 to 100 range.
                        Text(text = "100", modifier = Modifier.width(24.dp))
                    }
                }
            }
            p1.item(span = { GridItemSpan(2) }) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(text = "HLS Test Stream")
                    Spacer(Modifier.height(8.dp))
                    // Each keystroke only sends UpdateTestHlsUrl, so the field shows new text once
                    // the view model has updated the testHlsUrl that it reads.
                    TextField(
                        value = debugState.value.testHlsUrl,
                        onValueChange = remember(viewModel) { { viewModel.handleEvent(UpdateTestHlsUrl(it)) } },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Asks the view model to play the test stream. The handler is remembered per
                    // view model.
                    Button(onClick = remember(viewModel) { { viewModel.handleEvent(AudioEvent.TestStream) } }, modifier = Modifier.fillMaxWidth()) { Text(text = "Play HLS in Player") }
                }
            }
            // Same layout as the first item, but with fifth's action and 0.
            p1.item(span = { GridItemSpan(2) }) { DebugPanelItemContent(0, fifth as () -> Unit) }
            // The only item here without a span, so it takes the grid's default single cell.
            p1.item {
                Button(onClick = remember(viewModel) { { viewModel.handleEvent(AudioEvent.TokenRequest) } }) { Text(text = "Copy API Token if exist") }
            }
            p1.item(span = { GridItemSpan(2) }) {
                Column {
                    Text("App Sign", Modifier.padding(16.dp))
                    // The change handler discards input, so the field keeps showing the first
                    // signature.
                    TextField(AppSignatureHelper(context).signatures.first(), {}, Modifier.padding(16.dp))
                }
            }
        }
    }
}
