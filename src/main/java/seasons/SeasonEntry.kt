package seasons

/** The series launcher's name for episodes.EpisodeWithSeason. */
typealias SeasonEntry = episodes.EpisodeWithSeason
