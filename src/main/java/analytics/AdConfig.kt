package analytics

/** Handed by the player's event handler to the quality-summary launch; no member of it is called. */
class AdConfig
