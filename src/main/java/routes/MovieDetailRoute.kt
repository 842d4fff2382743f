package routes

/** The title page's route, declared as app.navigation.MovieDetail. */
typealias MovieDetailRoute = app.navigation.MovieDetail
