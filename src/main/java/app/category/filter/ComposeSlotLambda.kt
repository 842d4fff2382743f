/*
 * Adapts one two-argument function object to several composables, choosing the body by the stored
 * kind. Each public constructor fixes the kind and packs its arguments into the same six fields,
 * so each branch of invoke must cast the fields back to the types that constructor stored. For
 * kinds 0, 3 and 4 the first argument is the Composer and the second is ignored. Kind 1 instead
 * receives a SubcomposeMeasureScope and Constraints and returns a layout result, and kind 2 passes
 * both arguments through to CheckboxKt.b.
 */
package app.category.filter

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.detail.composables.ScrollableTabRowContent
import app.detail.composables.TabRowContent
import app.header.HeaderBar
import app.ui.header.HeaderData
import app.update.ui.UpdateDialogContent
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab

// Two-argument lambda shared by several call sites; kind selects the body:
// 0 switch option, 1 tabs measure policy, 2 checkbox, 3 dialog content, else header.
internal class ComposeSlotLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val value: Any?,
    private val flag: Boolean,
    private val callback: Any?,
    private val number: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind 4, so invoke falls to the else branch and draws HeaderBar with this modifier,
     * data, flag and click callback.
     */
    constructor(modifier: Modifier, headerData: HeaderData, flag: Boolean, onClick: () -> Unit, changed: Int) :
        this(4, modifier, headerData, flag, onClick, changed)

    /**
     * The caller picks the kind; only 0 and 3 have matching casts. For kind 0 the target must be a
     * Modifier and the callback a Function1, and for kind 3 both must be () -> Unit.
     */
    constructor(label: String, flag: Boolean, callback: Function<*>, target: Any?, changed: Int, kind: Int) :
        this(kind, target, label, flag, callback, changed)

    /**
     * Fixes kind 1; the tab index is kept in number and becomes the first argument of
     * ScrollableTabRowContent.
     */
    constructor(tabs: List<*>, flag: Boolean, index: Int, selectedTab: ContentDetailTab, onTabSelected: Function1<*, *>) :
        this(1, selectedTab, tabs, flag, onTabSelected, index)

    /**
     * Fixes kind 2; the checked state is kept in flag and the colors in callback.
     */
    constructor(checked: Boolean, state: ToggleableState, modifier: Modifier, colors: CheckboxColors, changed: Int) :
        this(2, modifier, state, checked, colors, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // For the composable kinds, the stored changed mask gets its lowest bit set and goes
        // through updateChangedFlags on each call.
        return when (kind) {
            0 -> {
                FilterComponents.switchOption(
                    value as String,
                    flag,
                    callback as Function1<*, *>,
                    target as Modifier,
                    first as Composer,
                    updateChangedFlags(number or 1),
                )
                Unit
            }
            1 -> {
                val tabs = value as List<*>
                val selectedTab = target as ContentDetailTab
                val onTabSelected = callback as Function1<*, *>
                val scope = first as SubcomposeMeasureScope
                val constraints = second as Constraints
                val maxWidth = constraints.maxWidth
                // Measures every tab with unbounded Constraints, so each width is the tab's
                // natural width.
                val tabWidths = scope.subcompose(
                    "TabsMeasurement",
                    composableLambdaInstance(2084801950, true, TabRowContent(tabs, flag, 0)),
                ).map { it.measure(Constraints()).width }
                val totalWidth = tabWidths.sum()
                val edgePadding = 16.dp
                // Center the tabs when they fit between the edge paddings
                val contentPadding = if (totalWidth < maxWidth - scope.run { edgePadding.toPx() }.toInt() * 2) {
                    scope.run { ((maxWidth - totalWidth) / 2).toDp() }
                } else {
                    edgePadding
                }
                // The tab row is composed a second time with the computed padding and measured
                // under the real constraints, and its size becomes the layout size.
                val mainPlaceable = scope.subcompose(
                    "MainContent",
                    composableLambdaInstance(
                        -786901687,
                        true,
                        ScrollableTabRowContent(number, contentPadding, tabs, selectedTab, onTabSelected, flag),
                    ),
                ).first().measure(constraints)
                scope.layout(mainPlaceable.width, mainPlaceable.height) {
                    mainPlaceable.placeRelative(0, 0)
                }
            }
            // Returns whatever CheckboxKt.b returns, passing the second argument as an Int.
            2 -> CheckboxKt.b(
                flag,
                value as ToggleableState,
                target as Modifier,
                callback as CheckboxColors,
                number,
                first as Composer,
                second as Int,
            )
            3 -> {
                UpdateDialogContent(
                    value as String,
                    flag,
                    callback as () -> Unit,
                    target as () -> Unit,
                    first as Composer,
                    updateChangedFlags(number or 1),
                )
                Unit
            }
            else -> {
                HeaderBar(
                    target as Modifier,
                    value as HeaderData,
                    flag,
                    callback as () -> Unit,
                    first as Composer,
                    updateChangedFlags(number or 1),
                )
                Unit
            }
        }
    }
}
