package com.pelnomex.app.ui_profile.profile

import profilestate.ProfileListItem

// Default content type for every list item
object ProfileListDefaultKey : (ProfileListItem) -> Any? {
    /**
     * Null for every item puts all rows in one content type.
     */
    override fun invoke(item: ProfileListItem): Any? = null
}
