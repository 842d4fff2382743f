/*
 * Turns a failed search request into a LoadResult whose LoadError holds the Envelope's message.
 */
package com.pelnomex.app.ui_category_detail.data

import com.pelnomex.app.data.entity.Envelope
import result.LoadError
import result.LoadResult
import ua.q0_2

class SearchV2RequestAndMap(
    private val source: q0_2
) {
    fun invokeSuspend(): LoadResult {
        // No Envelope yields an empty message.
        val error = source.b as Envelope?
        val message = error?.message.orEmpty()
        return LoadResult(error = LoadError(message))
    }
}
