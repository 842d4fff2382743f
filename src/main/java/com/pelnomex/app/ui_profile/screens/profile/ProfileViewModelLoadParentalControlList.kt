/*
 * Fetches the parental control list through the profile use case and writes both the list and the
 * whole result into state, turning a thrown failure into an error result.
 */
package com.pelnomex.app.ui_profile.screens.profile

import java.util.concurrent.CancellationException
import result.BaseError
import result.BaseResult

internal class ProfileViewModelLoadParentalControlList(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        val result =
            try {
                viewModel
                    .profileUseCase
                    .getPgList()
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops instead of being stored as
                // an error.
                throw error
            } catch (error: Exception) {
                BaseResult(
                    error = BaseError(error),
                )
            }
        val pgList = result.data
        viewModel
            .updateParentalControlList { state ->
                state.copy(pgList = pgList, pgListResult = result)
            }
    }
}
