/*
 * HomeState variant holding a loaded list of untyped items.
 */
package app.ui.home

import app.encoding2.HomeState

data class Result(
    val data: List<Any>,
): HomeState()
