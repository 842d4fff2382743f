package app.pelnomex.support

/** What the filter screen shows: its loaded data, the loading state or an error (app.search.state2). */
abstract class ContentState2
