/*
 * Maps a list index to a content type by applying the key function to the item at that index.
 */
package com.pelnomex.app.ui_profile.profile

import profilestate.ProfileListItem

class ProfileListContentType(
        private val key: (ProfileListItem) -> Any?,
        private val items: List<ProfileListItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
