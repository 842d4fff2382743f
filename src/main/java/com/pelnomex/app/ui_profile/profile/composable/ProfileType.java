/*
 * Lists six profile options, covering downloads, password change, playlists, played items, logout
 * and support.
 */
package com.pelnomex.app.ui_profile.profile.composable;

public enum ProfileType {
    DOWNLOAD,
    CHANGE_PASSWORD,
    PLAYLIST,
    PLAYED,
    LOGOUT,
    SUPPORT
}
