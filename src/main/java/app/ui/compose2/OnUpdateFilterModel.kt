/*
 * Defines a UI intent that carries a search filter model and an updateFromFilter flag.
 */
package app.ui.compose2

import app.errors.UiIntent
import com.pelnomex.app.domains.search.SearchFilterModel

data class OnUpdateFilterModel(val filterModel: SearchFilterModel,val updateFromFilter: Boolean) : UiIntent
