/*
 * Lists the two program kinds, movie and series, with no data.
 */
package com.pelnomex.app.domains.home.model

enum class HomeProgramType {
    MOVIE, SERIES
}
