package contract

import model.ProfileHeaderData

/** The account header, the first entry of the profile menu. */
data class ProfileHeaderItem(val data: ProfileHeaderData)
