/*
 * DetailComposables draws either a row of detail tabs or a send-comment icon button from one
 * class. Each public constructor packs its arguments into untyped slots (data1, data2, lambda) and
 * sets a type code. invoke then uses that code to cast the slots back and emit the matching
 * composable.
 */
package app.detail.composables

import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.categorydetail.state.ActionDispatch
import app.common.SendCommentIcon
import app.compose.lambdas2.DetailActionLambda
import app.reviews.NavigationAction
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab

/**
 * Content of the detail tab row (type 0) or of the review comment send button (type 1).
 */
class DetailComposables private constructor(
    val type: Int,
    val flag: Boolean,
    val data1: Any?,
    val data2: Any?,
    val lambda: Function<*>
) {

    /**
     * Type 1 puts the text in data1, the action in data2 and the dispatch in lambda, which is the
     * order the send-button branch casts them back in.
     */
    constructor(
        text: String,
        flag: Boolean,
        action: DetailActionLambda,
        dispatch: ActionDispatch
    ) : this(1, flag, text, action, dispatch)

    /**
     * Type 0 puts the tabs in data1, the current tab in data2 and the selection callback in
     * lambda.
     */
    constructor(
        tabs: List<ContentDetailTab>,
        currentTab: ContentDetailTab,
        onTabSelected: (ContentDetailTab) -> Unit,
        flag: Boolean
    ) : this(0, flag, tabs, currentTab, onTabSelected)

    @Composable
    operator fun invoke() {
        // Only 0 selects the tab row. Every other type value falls to the send-button branch,
        // whose casts expect the slot contents from the text constructor.
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val originalTabs = data1 as List<ContentDetailTab>
                val currentTabFinal = data2 as ContentDetailTab
                @Suppress("UNCHECKED_CAST")
                val interfaceMethodRef = lambda as (ContentDetailTab) -> Unit
                // Each tab emits one Tab, and it is marked selected only when it equals
                // currentTabFinal.
                originalTabs.forEach { tab ->
                    val selected = tab == currentTabFinal
                    // For example, a tab whose name is "Episodes" gets the test tag
                    // "detail_tab_episodes".
                    val tag = tab.name.lowercase()
                    Tab(
                        selected = selected,
                        onClick = { interfaceMethodRef(tab) },
                        modifier = Modifier.testTag("detail_tab_$tag"),
                        text = { ContentDetailTabLabel(tab, flag, selected) }
                    )
                }
            }
            else -> {
                val originalText = data1 as String
                val action = data2 as DetailActionLambda
                val routerLambda = lambda as ActionDispatch
                val textLength = originalText.length
                // Sending is allowed with text, or when no text is required
                val enabledState = if (textLength > 0 || !flag) true else false
                val tag = "detail_review_comment_send"
                // The same flag that gates enabledState is also passed into the NavigationAction
                // that handles the click.
                IconButton(
                    onClick = NavigationAction(flag, action, routerLambda),
                    modifier = Modifier.testTag(tag),
                    enabled = enabledState,
                    content = { SendCommentIcon(originalText) }
                )
            }
        }
    }
}
