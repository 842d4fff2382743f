package com.pelnomex.app.pelnomex_db.search_query.repository

/** The name the search screen and the Koin definitions use for [SearchHistoryRepositoryImpl]. */
typealias SearchHistoryWriter = SearchHistoryRepositoryImpl
