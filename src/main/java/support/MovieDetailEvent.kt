package support

/** What the title page reports to analytics: an action, a cast, genre or recommendation click, a retry. */
abstract class MovieDetailEvent
