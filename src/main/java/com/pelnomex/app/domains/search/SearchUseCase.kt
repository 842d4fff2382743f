package com.pelnomex.app.domains.search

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
        else BaseResult(error = result.error)
    }
}
