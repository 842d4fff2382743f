/*
 * Sends a scanned code to the profile repository and returns its Boolean outcome, or its error
 * when unsuccessful.
 */
package com.pelnomex.app.domains.profile.usecase

import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import result.BaseResult

class ScannerCodeUseCase(
    private val repository: ProfileRepositoryImpl
) {
    suspend operator fun invoke(code: String): BaseResult<Boolean> {
        val response = repository.scannerCode(code)
        return if (response.isSuccessful){
            BaseResult(data = response.data)
        }else{
            BaseResult(error = response.error)
        }
    }

}
