/*
 * Lists four tab choices; declaration order sets each constant's ordinal.
 */
package com.pelnomex.app.selvoro.detail.composables

enum class ContentDetailTab {
    EPISODES,
    ABOUT,
    SIMILAR,
    REVIEWS
}
