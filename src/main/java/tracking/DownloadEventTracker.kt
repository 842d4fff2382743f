package tracking

/** The title page's name for metrix.MetrixEventLogger. */
typealias DownloadEventTracker = metrix.MetrixEventLogger
