/*
 * Fetches the signed-in user's profile by returning UserWebservice2.getProfile's envelope
 * unchanged.
 */
package auth

import com.pelnomex.app.api_pelnomex.apis.UserWebservice2
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Profile

class AuthRepositoryImpl(val api: UserWebservice2) : AuthRepository {

    override suspend fun fetchProfile(): Envelope<Profile> = api.getProfile()
}
