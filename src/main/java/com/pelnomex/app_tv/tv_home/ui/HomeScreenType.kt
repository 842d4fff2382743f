/*
 * Names the three home screen kinds: general home, movies and series.
 */
package com.pelnomex.app_tv.tv_home.ui

enum class HomeScreenType {
    HOME,
    MOVIES,
    SERIES,
}
