package repository

import app.parental.ui.ParentalControlItemData

/** The profile data the profile menu reads. */
interface ProfileRepository {
    /** The age ratings a parental code can be set to (v1/users/parental/list/pg); throws when the request fails. */
    suspend fun fetchParentalControlList(): List<ParentalControlItemData>
}
