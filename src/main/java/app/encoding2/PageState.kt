package app.encoding2

/** What a list page shows: loading, its result or its error (each page declares its own cases). */
abstract class PageState
