package app.action

/** An action on the title page, for an episode when it has an id; declared as events.ActionEvent. */
typealias OnPlayEpisodeClickAction = events.ActionEvent
