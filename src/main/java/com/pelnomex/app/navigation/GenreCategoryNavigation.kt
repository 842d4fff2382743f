/*
 * Opens the category detail route for a genre, passing its id, its value and the ALL content type
 * as path segments.
 */
package com.pelnomex.app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.pelnomex.app.data.entity.Genre
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailContentType

internal class GenreCategoryNavigation(
    private val controller: NavHostController,
) : Function1<Genre, Unit> {
    override fun invoke(genre: Genre) {
        // The value is Uri-encoded so that slashes or spaces stay within one segment; for example,
        // "Sci/Fi" becomes "Sci%2FFi".
        controller.navigate("categoryDetail/${genre.id}/${Uri.encode(genre.value)}/${CategoryDetailContentType.ALL}")
    }
}
