package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation2.CategoryNavigator
import com.pelnomex.app.ui_category.category.CategoryScreen

/** CategoriesRoute's content: the category and genre lists; an item opens its category detail. */
@Composable
fun CategoriesScreen(
    navigateTo: CategoryNavigator,
    changeBottomNavVidibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVidibility(true) }
    CategoryScreen(
        onItemClick = { navigateTo(it) },
    )
}
