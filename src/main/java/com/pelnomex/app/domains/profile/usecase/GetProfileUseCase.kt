/*
 * Fetches the profile from the profile repository and returns a new BaseResult holding the data on
 * success or the error otherwise.
 */
package com.pelnomex.app.domains.profile.usecase

import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.api_pelnomex.entity.Profile
import result.BaseResult

class GetProfileUseCase(
    private val repository: ProfileRepositoryImpl
) {
    suspend operator fun invoke(): BaseResult<Profile> {
        val response = repository.getProfile()
        return if (response.isSuccessful){
            BaseResult(data = response.data)
        }else{
            BaseResult(error = response.error)
        }
    }

}
