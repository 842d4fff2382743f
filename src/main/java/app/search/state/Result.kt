/*
 * ContentResult variant holding the loaded items as an untyped List<Any>.
 */
package app.search.state

import app.pelnomex.support.ContentResult

data class Result(
    val data: List<Any>
) : ContentResult()
