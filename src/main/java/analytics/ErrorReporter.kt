package analytics

/** Handed by the player's event handler to the playback-error report launch; no member of it is called. */
class ErrorReporter
