/*
 * Requests the parental-control list from the profile repository and rewraps the response as a new
 * BaseResult.
 */
package com.pelnomex.app.domains.profile.usecase

import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.api_pelnomex.profile.parentalControl.ParentalControlModel
import result.BaseResult

class GetPGListUseCase(
    private val repository: ProfileRepositoryImpl
) {
    suspend operator fun invoke(): BaseResult<ParentalControlModel> {
        val response = repository.getPGList()
        // isSuccessful picks which single field is carried over: data on success, error otherwise.
        return if (response.isSuccessful){
            BaseResult(data = response.data)
        }else{
            BaseResult(error = response.error)
        }
    }

}
