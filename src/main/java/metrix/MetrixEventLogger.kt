package metrix

/** The title page's Metrix download-event tracker. */
class MetrixEventLogger
