package app.encoding2

/** A state of a results page: loading, not logged in, the results or an error. */
abstract class PageStateV2
