package app.encoding2

/** A results page state that came back from a load. */
abstract class ResultLoadState : PageStateV2()
