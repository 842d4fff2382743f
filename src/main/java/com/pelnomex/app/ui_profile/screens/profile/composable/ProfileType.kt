/*
 * Profile entry kinds, such as download, logout, scanner and parental control.
 */
package com.pelnomex.app.ui_profile.screens.profile.composable

enum class ProfileType {
    DOWNLOAD,
    CHANGE_PASSWORD,
    PLAYLIST,
    PLAYED,
    LOGOUT,
    SUPPORT,
    SCANNER,
    ParentalControl
}
