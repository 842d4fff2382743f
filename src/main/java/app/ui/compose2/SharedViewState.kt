/*
 * Shared UI state holding the search filter and the parental-control flag.
 */
package app.ui.compose2

import app.errors.UiState
import com.pelnomex.app.domains.search.SearchFilterModel

data class SharedViewState(val searchFilterModel: SearchFilterModel,val isParentalControlActive:Boolean) : UiState
