package contract

import app.profile.event.ProfileAction

/** Opens the support page. */
data object OpenSupport : ProfileAction()

/** Opens the TV-login code scanner. */
data object OpenScanner : ProfileAction()

/** Opens the continue-watching history. */
data object NavigateToPlayed : ProfileAction()

/** Opens the bookmarked titles (the playlist). */
data object NavigateToPlaylist : ProfileAction()

/** Opens the downloads. */
data object NavigateToDownload : ProfileAction()

/** Opens the password change. */
data object NavigateToChangePassword : ProfileAction()
