package player

/** The name the title page uses for app.player.PlayerConfigStore. */
typealias PlayerConfigStore = app.player.PlayerConfigStore
