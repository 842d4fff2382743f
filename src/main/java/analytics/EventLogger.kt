package analytics

/** Handed by the player's event handler to the buffering-stall report launch; no member of it is called. */
class EventLogger
