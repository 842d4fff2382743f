package com.pelnomex.app.ui_login.enter_number

/**
 * Does nothing; passed as the no-argument callback so no navigation happens.
 */
internal fun NoOpAction() {
    // NO OP
}
