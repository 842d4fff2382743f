/*
 * Requests a code for the number in state. When the response has data, it stores that Token's
 * token in state and starts the timer with timeoutMillis. With null data, state and timer are left
 * unchanged.
 */
package com.pelnomex.app.tvlogin.screens.verify

import com.pelnomex.app.api_pelnomex.entity.Token

internal suspend fun VerifyViewModel.fetchTokenAfterSend() {
    val st = state.value
    val network = repository.sendMobileNumber(st.number)
    if (network.data != null) {
        state.value = state.value.copy(token = (network.data as Token).token)
        startTimer(timeoutMillis)
    }
}
