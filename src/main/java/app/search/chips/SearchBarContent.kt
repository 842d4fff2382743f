/*
 * Builds a search bar as an object that is called like a function. The constructor captures a
 * snapshot of the state and the callbacks, and invoke() lays them out. The text field only
 * displays the query it was given, so typed text appears only after the caller passes an updated
 * query back in. Below the field, a chip list slides in and out, and its remove and clear-all
 * actions are handed straight to the caller's callbacks.
 */
package app.search.chips

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme
import com.pelnomex.app.domains.search.FilterModelType

class SearchBarContent(
    val textColor: Color,
    val onSearch: () -> Unit,
    val query: String,
    val onQueryChange: (String) -> Unit,
    val interactionSource: MutableInteractionSource,
    val showChips: Boolean,
    val chips: List<ChipsListData>,
    val cursorColor: Color,
    val onChipRemove: (ChipsListData) -> Unit,
    val onClearAll: (ChipsListData) -> Unit
) {
    @Composable
    operator fun invoke() {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // TextAlign.Start follows the layout direction, so the text is right-aligned in
            // right-to-left locales.
            val textStyle = TextStyle(
                color = textColor,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Start,
            )

            // The Search key on the keyboard calls onSearch. The caller's interactionSource lets
            // the caller observe focus and presses on this field. The decoration box builds a new
            // SearchBarContent2 on each call and invokes it with the inner text-field slot,
            // passing the same query, change callback, cursor color and search callback.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 0.dp)
                    .testTag("search_query_field"),
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                singleLine = true,
                maxLines = 1,
                interactionSource = interactionSource,
                decorationBox = { SearchBarContent2(query, onQueryChange, cursorColor, onSearch)(it) }
            )

            // The chips stay hidden while showChips is false, even if there are chips. They expand
            // and fade in when shown, and shrink and fade out when hidden.
            AnimatedVisibility(
                visible = showChips && chips.isNotEmpty(),
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // Clear-all calls onClearAll with a chip whose type is NONE and whose id and title
                // are empty.
                ChipsList(
                    modifier = Modifier
                        .fillMaxWidth(),
                    data = chips,
                    onClearClick = onChipRemove,
                    onClearAllClick = { onClearAll(ChipsListData(type = FilterModelType.NONE, id = "", title = "")) }
                )
            }
        }
    }
}
