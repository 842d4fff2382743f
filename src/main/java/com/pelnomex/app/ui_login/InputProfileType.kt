package com.pelnomex.app.ui_login

/** Why the profile input is shown: after the first login of a new user. */
enum class InputProfileType {
    ProfileInputDefaultFlow,
}
