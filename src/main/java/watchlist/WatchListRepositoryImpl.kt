package watchlist

import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail

/** The user's watch list, kept by the backend as the favorites list (v1/users/favorites/{id}). */
class WatchListRepositoryImpl(val api: ApiMovieDetail)
