/*
 * Returns a remembered focus flag together with a callback that copies FocusState.isFocused into
 * that flag. The callback fits Modifier.onFocusChanged's parameter type, and the flag matches
 * FilterItemHighlight's parameter.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusState

@Composable
fun FilterItemFocusHandler(): Pair<MutableState<Boolean>, (FocusState) -> Unit> {

    // remember keeps one state object across recompositions. It stays false until the first focus
    // event arrives.
    val focused = remember {

        mutableStateOf(
            false,
        )
    }

    val onFocus: (FocusState) -> Unit = { state ->

        focused.value = state.isFocused
    }

    return focused to onFocus
}
