/*
 * Defines four fixed login opening kinds as enum constants.
 */
package com.pelnomex.app.ui_login

enum class OpenLoginType {
    Profile,
    Program,
    Playlist,
    ParentalControl
}
