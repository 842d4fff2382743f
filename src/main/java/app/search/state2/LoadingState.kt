package app.search.state2

import app.pelnomex.support.ContentState2

/** The filter screen while its options load. */
object LoadingState : ContentState2()
