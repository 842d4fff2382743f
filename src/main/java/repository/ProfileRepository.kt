package repository

import app.parental.ui.ParentalControlItemData
import result.BaseResult

/** The profile data the profile menu reads. */
interface ProfileRepository {
    /** The age ratings a parental code can be set to (v1/users/parental/list/pg), or the request's error. */
    suspend fun fetchParentalControlList(): BaseResult<List<ParentalControlItemData>>
}
