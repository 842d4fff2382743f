/*
 * Maps a genre to its value string and returns that string unchanged.
 */
package com.pelnomex.app.navigation

import com.pelnomex.app.data.entity.Genre

internal object GenreValueSelector : Function1<Genre, String> {
    override fun invoke(g: Genre): String {
        val result = g.value
        return result
    }
}
