/*
 * Media language states: dubbed, subtitled, or none of these.
 */
package com.pelnomex.app.domains.movie_detail.model

enum class DomainMediaType {
    DUBBED,
    SUBTITLE,
    NONE
}
