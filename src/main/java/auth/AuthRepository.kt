package auth

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Profile

/** The signed-in user's account. */
interface AuthRepository {

    /** v1/users/profile */
    suspend fun fetchProfile(): Envelope<Profile>
}
