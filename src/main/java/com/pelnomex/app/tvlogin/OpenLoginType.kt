/*
 * Lists where the login was opened from: profile, program or playlist.
 */
package com.pelnomex.app.tvlogin

enum class OpenLoginType {
    Profile ,
    Program ,
    Playlist
}
