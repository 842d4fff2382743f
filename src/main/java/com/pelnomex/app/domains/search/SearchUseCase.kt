package com.pelnomex.app.domains.search

import app.movie.detail.MovieDetailItemData
import app.pelnomex.support.ConnectivityUtils
import com.pelnomex.app.api_pelnomex.entity.SearchResult
import repository.SearchRepository
import result.BaseResult
import java.util.Locale

class SearchUseCase(private val repository: SearchRepository) {
    suspend operator fun invoke(model: SearchFilterModel): BaseResult<*> {
        // type goes as the lowercased enum name, e.g. MOVIES becomes "movies"; Locale.ROOT keeps
        // this the same under locales such as Turkish.
        val result = repository.search(
            query = model.query,
            type = model.type.name.lowercase(Locale.ROOT),
            page = model.page,
            size = model.size,
            filter = model.joinFilterValues(),
            fromYear = model.fromYear,
            toYear = model.toYear,
            fromImdb = model.fromImdb,
            toImdb = model.toImdb,
            dubbed = model.isDubbed,
            subtitle = model.hasSubtitle
        )
        return if (result.isSuccessful) BaseResult(data = result.data)
        else BaseResult<Any>(error = result.error)
    }

    /**
     * The page [page] of [PAGE_SIZE] titles found for [query] under [model]'s filters, as the
     * search grid shows them.
     */
    suspend fun searchMovies(query: String, page: Int, model: SearchFilterModel): BaseResult<SearchPageModel> {
        val result = invoke(model.copy(query = query, page = page, size = PAGE_SIZE))
        val found = result.data as? List<*> ?: return BaseResult(error = result.error)
        return BaseResult(data = SearchPageModel(found.filterIsInstance<SearchResult>().toDto()))
    }

    private companion object {
        /** Titles of one search page. */
        const val PAGE_SIZE = 40
    }
}

/** The found titles as the search grids list them; a type of "SERIES", in any case, marks a series. */
internal fun List<SearchResult>.toDto(): List<MovieDetailItemData> = map { movie ->
    MovieDetailItemData(
        movie.id,
        ConnectivityUtils.formatTitle(movie.title),
        movie.posterUrl,
        movie.type.equals("SERIES", ignoreCase = true),
        movie.rate,
    )
}
