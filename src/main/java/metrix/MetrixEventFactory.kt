package metrix

/** The title page's Metrix view-event tracker. */
class MetrixEventFactory
