package com.pelnomex.app.ui_category_detail

import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A category's page lists the backend's titles of that category. */
class CategoryDetailJobTest : AppJobTest() {
    @Test
    fun categoryListsItsTitles() {
        val page = koin.get<CategoryDetailViewModel>()
        page.fetchData("c-dubbed", "Dubbed", 0)
        val all = awaitValue { page.state.value.contents.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("m102", "m105", "s202"), all.map { it.data.id }.sorted())
        assertEquals(listOf(false, false, true), all.sortedBy { it.data.id }.map { it.data.isSeries })
    }
}
