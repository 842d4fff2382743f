package model

/** A title's trailer, played from its link. */
data class Trailer(val url: String)
