/*
 * List item wrapping movie header data; toString reports it as Header.
 */
package app.compose.lambdas2

import app.ui.MovieHeaderData

data class Header2(val data: MovieHeaderData) : ListItem() {
    override fun toString(): String = "Header(data=$data)"
}
