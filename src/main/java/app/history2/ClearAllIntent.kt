package app.history2

/** The history was cleared. */
data object ClearAllIntent : NavigationEvent()
