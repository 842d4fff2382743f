package com.pelnomex.app.ui_search.search.composable

/** A suggestion listed under the search bar: a query [text] the user searched before. */
data class SearchSuggestion(val text: String)
