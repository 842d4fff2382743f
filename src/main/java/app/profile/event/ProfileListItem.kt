package app.profile.event

/** An entry of the profile list: the account header or a menu item. */
sealed class ProfileListItem
