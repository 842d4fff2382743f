/*
 * Fetches issue types in viewModelScope. On a successful response, it stores a bug-report request
 * built from the given id and those types. Any other response or exception leaves state untouched.
 */
package com.pelnomex.app.selvoro.detail.viewmodel

import androidx.lifecycle.viewModelScope
import app.encoding2.IssueRequestMapper
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import kotlinx.coroutines.launch

fun MovieDetailViewModel.initIssuesType(id: String) {
    viewModelScope.launch {
        try {
            val issueTypesResponse = movieDetailRepository.api.getIssueTypes()
            if (issueTypesResponse.isSuccessful()) {
                state.value = state.value.copy(
                    bugReport = IssueRequestMapper.toIssueRequest(id, issueTypesResponse.data.orEmpty())
                )
            }
        } catch (e: Exception) {
            // A failed request leaves the state unchanged.
        }
    }
}
