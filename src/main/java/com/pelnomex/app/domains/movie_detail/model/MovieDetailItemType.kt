/*
 * Six item kinds for movie detail entries, from header to comments.
 */
package com.pelnomex.app.domains.movie_detail.model

enum class MovieDetailItemType {
    HEADER,
    CONTENT,
    HORIZONTAL_LIST,
    EPISODE_LIST,
    RECOMMEND,
    COMMENT
}
