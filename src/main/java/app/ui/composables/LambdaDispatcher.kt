/*
 * Packs the arguments of many composable calls into one (Composer, Int) function object, letting
 * one class serve as the restart block for many composables. kind picks the branch, first and
 * second carry two arguments, and changed carries the stored changed flags or, for kind 19, data
 * of its own. Most branches re-call one composable with the same two arguments and derived flags;
 * branches 9 to 17 hand changed, composer and flags on to helpers unchanged; branch 19 draws a
 * password toggle icon itself, including the skip, trace and group bookkeeping the composer
 * expects.
 */
package app.ui.composables

import androidx.camera.view.PreviewView
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.NavBackStackEntryProviderKt
import app.category.ui.CategoryItem
import app.category.ui.CategoryItemData
import app.detail.about.AboutInfoCard
import app.detail.composables.HorizontalList
import app.detail.composables.HorizontalListData
import app.movie.detail.MovieDetailItemData
import app.reels.mvi.ClickHandler
import app.toolbar.Toolbar
import app.toolbar.ToolbarData
import app.ui.support.FaqView
import app.ui.support.SupportScreen
import app.ui.support.SupportViewModel
import com.pelnomex.app.ui_category.category.CategoryScreen
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_home.sections.ListSlider
import com.pelnomex.app.ui_login.LoginResources
import com.pelnomex.app.ui_playlist.ui.PlayListScreen
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import com.pelnomex.app.ui_profile.screens.scanner.Content
import com.pelnomex.app.ui_reels.ReelsScreen
import com.pelnomex.app.ui_reels.ReelsViewModel
import favorite.ui.FavoriteScreenItem
import favorite.ui.PlaylistItem
import home2.SliderList
import permission.state.LifecycleEffect
import permission.state.LifecycleState2

// Restart and content lambdas of several composables; kind selects which one runs.
// For kind 19 the int holds the keyboard type instead of the changed flags.
class LambdaDispatcher(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Builds a kind 19 instance; the Int named changed here is read later as the keyboard type
     * compared against the Password type, and errorMessage becomes second, the text whose length
     * picks the icon colour.
     */
    constructor(changed: Int, targetState: MutableState<Boolean>, errorMessage: String) : this(changed, 19, targetState, errorMessage)
    /**
     * Builds a kind 15 instance: the Int named methodName is stored as changed, getterMethod as
     * first and NAME as second.
     */
    constructor(getterMethod: Array<Any?>, methodName: Int, NAME: ComposableLambdaNImpl) : this(methodName, 15, getterMethod, NAME)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Every cast below assumes the constructor was given the types its kind expects; a
        // mismatch surfaces only when Compose invokes the block, as ClassCastException.
        when (kind) {
            0 -> {
                val currentFrame = first as PreviewView
                val onFrame = second as (Any?) -> Unit
                // changed or 1 sets bit 0 of the stored flags before updateChangedFlags adjusts
                // them, and every branch that re-calls a composable uses this same expression; the
                // incoming flags argument is not used in those branches.
                Content(currentFrame, onFrame, composer, updateChangedFlags(changed or 1))
            }
            1 -> {
                val item = first as MovieDetailItemData
                val onItemClick = second as (Any?) -> Unit
                app.category.ui.CategoryItem(item, onItemClick, composer, updateChangedFlags(changed or 1))
            }
            2 -> {
                val toolbarData = first as ToolbarData
                val onLogoClick = second as () -> Unit
                Toolbar(toolbarData, onLogoClick, composer, updateChangedFlags(changed or 1))
            }
            3 -> {
                val viewModel = first as SupportViewModel
                val onClick = second as () -> Unit
                SupportScreen(viewModel, onClick, composer, updateChangedFlags(changed or 1))
            }
            4 -> {
                val modifier = first as Modifier
                val items = second as List<Nothing>
                FaqView(modifier, items, composer, updateChangedFlags(changed or 1))
            }
            5 -> {
                val viewModel = first as ReelsViewModel
                val callback = second as () -> Unit
                ReelsScreen(viewModel, callback, composer, updateChangedFlags(changed or 1))
            }
            6 -> {
                val state = first as LifecycleState2
                val event = second as Lifecycle.Event
                LifecycleEffect(state, event, composer, updateChangedFlags(changed or 1))
            }
            7 -> {
                val data = first as HorizontalListData
                val callback = second as X8.p
                HorizontalList(data, callback, composer, updateChangedFlags(changed or 1))
            }
            8 -> {
                val modifier = first as Modifier
                val callback = second as X8.p
                AboutInfoCard(modifier, callback, composer, updateChangedFlags(changed or 1))
            }
            9 -> {
                val transition = first as Transition<*>
                // Branches 9 to 17 forward both the stored changed value and the incoming flags,
                // leaving their handling to the called helper.
                Transition.b(transition, second, changed, composer, flags)
            }
            10 -> {
                val menuScope = first as ContextMenuScope
                val contextMenuColors = second as ContextMenuColors
                ContextMenuScope.a(menuScope, contextMenuColors, changed, composer, flags)
            }
            11 -> {
                val locals = first as ProvidedValue<*>
                val content = second as (Any?, Any?) -> Unit
                CompositionLocalKt.a(locals, content, changed, composer, flags)
            }
            12 -> {
                val values = first as Array<ProvidedValue<*>>
                val content = second as (Any?, Any?) -> Unit
                CompositionLocalKt.c(values, content, changed, composer, flags)
            }
            13 -> {
                val other = first as CompositionLocalContext
                val content = second as (Any?, Any?) -> Unit
                CompositionLocalKt.b(other, content, changed, composer, flags)
            }
            14 -> {
                val block = first as ComposableLambdaImpl
                ComposableLambdaImpl.p(block, second, changed, composer, flags)
            }
            15 -> {
                val params = first as Array<Any?>
                val lambda = second as ComposableLambdaNImpl
                // Here the stored int sits between the array and the lambda, matching the argument
                // order of that helper.
                ComposableLambdaNImpl.a(params, changed, lambda, composer, flags)
            }
            16 -> {
                val dialogs = first as List<*>
                val activeDialog = second as Collection<*>
                DialogHostKt.e(dialogs, activeDialog, changed, composer, flags)
            }
            17 -> {
                val stateHolder = first as SaveableStateHolder
                val content = second as (Any?, Any?) -> Unit
                NavBackStackEntryProviderKt.b(stateHolder, content, changed, composer, flags)
            }
            18 -> {
                val sliderList = first as SliderList
                val onClick = second as X8.r
                ListSlider(sliderList, onClick, composer, updateChangedFlags(changed or 1))
            }
            19 -> {
                val passwordVisible = first as MutableState<Boolean>
                val password = second as String
                // shouldExecute gets (flags and 3) != 2 and flags and 1: for flags 2 both are
                // false or 0, which lets the composer skip this block and keep its previous
                // output; flags 0 or 3 make the first argument true.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        // Trace events are started only when tracing is on, and each start is
                        // paired with the traceEventEnd further down on the same executed path.
                        traceEventStart(
                            -1573599802,
                            flags,
                            -1,
                            "com.pelnomex.app.ui_login.composable.EnterNumberTextField.<anonymous>.<anonymous> (EnterNumberTextField.kt:63)"
                        )
                    }
                    val passwordType = KeyboardType.Companion.getPassword_PjHm6EE()
                    // The eye icon is drawn only when the stored keyboard type is Password; any
                    // other type leaves the slot empty.
                    if (KeyboardType.equals_impl0(changed, passwordType)) {
                        // Each branch opens its own replace group with a distinct key, and the
                        // single endReplaceGroup after the if closes whichever one opened;
                        // dropping either start would unbalance the composer's groups.
                        composer.startReplaceGroup(456410255)
                        // The drawable follows passwordVisible, so flipping that state recomposes
                        // this block with the other icon.
                        val painter = PainterResources_androidKt.painterResource(
                            if (passwordVisible.value) LoginResources.drawable.ic_eye else LoginResources.drawable.ic_hide_password,
                            composer,
                            0
                        )
                        val companion = Modifier.Companion
                        // The click handler is created once and stored in the composition; later
                        // recompositions find it through rememberedValue and reuse the same
                        // instance, since Composer.Empty comes back only while the slot holds
                        // nothing yet.
                        var onToggle = composer.rememberedValue()
                        if (onToggle == Composer.Empty) {
                            onToggle = ClickHandler(passwordVisible, 10)
                            composer.updateRememberedValue(onToggle)
                        }
                        // The tint switches between two colours depending on whether password is
                        // empty, and the icon is made clickable with the remembered handler.
                        IconKt.Icon_ww6aTOc_3(
                            painter,
                            "",
                            ClickableKt.`clickable_oSLSa3U$default`(companion, false, null, null, null, onToggle as () -> Unit, 15, null),
                            ColorKt.Color(if (password.length == 0) 4283321934L else 4282202939L),
                            composer,
                            48,
                            0
                        )
                    } else {
                        composer.startReplaceGroup(453711612)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previously composed icon and its groups in place without
                    // re-reading passwordVisible or password.
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val viewModel = first as PlaylistViewModel
                val onPlayItem = second as (Any?, Any?) -> Unit
                PlayListScreen(viewModel, onPlayItem, composer, updateChangedFlags(changed or 1))
            }
            21 -> {
                val modifier = first as Modifier
                val itemData = second as FavoriteScreenItem
                PlaylistItem(modifier, itemData, composer, updateChangedFlags(changed or 1))
            }
            22 -> {
                val viewModel = first as CategoryViewModel
                val onItemClick = second as (Any?) -> Unit
                CategoryScreen(viewModel, onItemClick, composer, updateChangedFlags(changed or 1))
            }
            else -> {
                // Kind 23 and any other unlisted kind, including negatives, land here and are
                // treated as a CategoryItemData item.
                val item = first as CategoryItemData
                val onItemClick = second as (Any?) -> Unit
                CategoryItem(item, onItemClick, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
