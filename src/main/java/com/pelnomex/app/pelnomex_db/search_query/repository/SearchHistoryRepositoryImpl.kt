package com.pelnomex.app.pelnomex_db.search_query.repository

import app.search.query.SearchQuery
import searchquery.SearchQueryDao

class SearchHistoryRepositoryImpl(private val dao: SearchQueryDao) {
    suspend fun addOrMoveToTop(raw: String) {
        // Blank input stores nothing and skips trimming.
        if (raw.isBlank()) return
        dao.addOrMoveToTop(
            SearchQuery(
                text = raw,
                createdAt = System.currentTimeMillis()//当前时间戳
            )
        )
        // Trimming runs after the save, so the new query is included in it.
        dao.trimToLatest()
    }

    /** Removes the query [text] from the history. */
    suspend fun delete(text: String) {
        dao.delete(text)
    }

    /** The history, newest first, as it changes. */
    fun history() = dao.observeTexts()
}
