package com.pelnomex.app.ui_login

/** Extra keys the login hands to the screens it opens. */
object IntentKeys {
    const val type = "type"
}
