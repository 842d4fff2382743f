package support

/** Base of what the category detail page shows in place of its content: Default, PopulateData, Error, Result. */
abstract class LoadState
