package app.support

/** The server's video link as the player opens it, without surrounding blanks. */
fun String.parseLink(): String = trim()
