package app.pelnomex.support

/** What the search results area shows: results, loading or an error (see app.search.state). */
abstract class ContentResult
