package com.pelnomex.app.data.movie_detail

/** The title page's repository, declared as MovieDetailRepositoryImpl. */
typealias MovieDetailRepository = MovieDetailRepositoryImpl
