package routes

/** The artist page's route, declared as app.navigation.Artist. */
typealias ArtistRoute = app.navigation.Artist
