package app.pelnomex.support

/** What a page's content slot holds: still loading, the loaded items or an error. */
abstract class ContentState
