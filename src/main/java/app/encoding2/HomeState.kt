package app.encoding2

/** The home page's content state is a page state like the others. */
typealias HomeState = PageState
