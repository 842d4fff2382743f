/*
 * Shows a controlled search field in a rounded card, with tappable suggestion rows under it. The
 * field displays searchText and sends every edit to onQueryChange, so the caller must pass the new
 * text back in for typing to appear. The keyboard's Search key hands the current searchText to
 * onSubmit. The decoration gets onSearchClick and the same query-change wiring. interactionSource
 * is passed in so the caller can observe the field's interactions.
 */
package searchbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search.chips.SearchBarContent2
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_search.search.composable.SearchSuggestion

/** The query field on a card; while [isActive], the [items] are listed under it and a tap passes the suggestion's text to [onItemClick]. */
@Composable
fun SearchBarCard(
    searchText: String,
    onQueryChange: (Any?) -> Unit,
    onSearchClick: () -> Unit,
    isActive: Boolean,
    interactionSource: MutableInteractionSource,
    items: List<SearchSuggestion>,
    onItemClick: (Any?) -> Unit,
    onSubmit: (Any?) -> Unit,
) {
    // The card fills the width and has 8dp corners; the field and the suggestions share one Column
    // inside it.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color(0xFF201A2E),
    ) {
        Column {
            // BasicTextField draws no frame of its own. decorationBox invokes SearchBarContent2's
            // result with the inner field, so that content decides where the editable text sits.
            BasicTextField(
                value = searchText,
                onValueChange = { onQueryChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("search_bar_field"),
                textStyle = TextStyle(color = Color.White, fontFamily = AppTheme.appFontFamily),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSubmit(searchText) }),
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(AppTheme.colorAccent),
                decorationBox = { SearchBarContent2(searchText, { onQueryChange(it) }, Color(0xFFAEAEAE), onSearchClick)(it) },
            )
            // When isActive is false, no suggestions are composed even if items is non-empty. When
            // it is true and items is empty, only the field shows.
            if (isActive) {
                // Rows are composed all at once, not lazily. clickable comes before padding, so
                // the padded area is part of the tap target, and onItemClick receives the
                // suggestion's text rather than the suggestion itself.
                items.forEach { suggestion ->
                    Text(
                        text = suggestion.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(suggestion.text) }
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppTheme.appFontFamily,
                    )
                }
            }
        }
    }
}
