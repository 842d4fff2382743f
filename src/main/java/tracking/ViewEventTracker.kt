package tracking

/** The title page's name for metrix.MetrixEventFactory. */
typealias ViewEventTracker = metrix.MetrixEventFactory
