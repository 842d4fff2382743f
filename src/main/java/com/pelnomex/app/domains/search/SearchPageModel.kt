package com.pelnomex.app.domains.search

import app.movie.detail.MovieDetailItemData

/** One page of search results, as the result grid shows them. */
data class SearchPageModel(val resultList: List<MovieDetailItemData>)
