package routes

/** The account form's route, declared as app.navigation.ProfileDetail. */
typealias ProfileDetailRoute = app.navigation.ProfileDetail
