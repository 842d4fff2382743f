/*
 * Sends a profile update through the repository's profile API. The JSON body holds only the fields
 * the caller filled in, and the API's Envelope is returned unchanged.
 */
package app.profile

import com.pelnomex.app.api_pelnomex.createJsonRequestBody
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.ProfileUpdate
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import java.security.MessageDigest
import app.text.DigitNormalizer

class ProfileUpdater(
    private val repository: ProfileRepositoryImpl
) {
    suspend fun updateProfile(
        username: String,
        email: String,
    ): Envelope<ProfileUpdate> {
        // The non-blank pairs are collected in order (name, then email), turned into an array and
        // spread as varargs into createJsonRequestBody.
        return repository.profileApi.saveProfile(
            createJsonRequestBody(
                *buildList {
                    // Blank or whitespace-only values are dropped, so passing an empty email
                    // updates only the name; if both are blank, no pairs are passed.
                    if (username.isNotBlank()) add("name" to username)
                    if (email.isNotBlank()) add("email" to email)
                    // Always false, so no credential is sent.
                    if ("".isNotBlank()) {
                        val normalized = DigitNormalizer.normalizeDigits("")
                        val digest = MessageDigest.getInstance("MD5")
                            .digest(normalized.toByteArray(Charsets.UTF_8))
                        add("credential" to digest.joinToString("") { "%02x".format(it) })
                    }
                }.toTypedArray()
            )
        )
    }
}
