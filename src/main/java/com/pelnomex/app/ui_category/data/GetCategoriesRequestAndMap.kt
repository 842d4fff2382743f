/*
 * Turns a failed category request into a LoadResult carrying a LoadError.
 */
package com.pelnomex.app.ui_category.data

import com.pelnomex.app.data.entity.Envelope
import result.LoadError
import result.LoadResult
import ua.q0_2

class GetCategoriesRequestAndMap(
    private val source: q0_2
) {
    fun invokeSuspend(): LoadResult {
        // No Envelope gives an empty error message.
        val error = source.b as Envelope?
        val message = error?.message.orEmpty()
        return LoadResult(error = LoadError(message))
    }
}
