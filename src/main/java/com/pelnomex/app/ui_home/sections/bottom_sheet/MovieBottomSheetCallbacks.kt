package com.pelnomex.app.ui_home.sections.bottom_sheet

/** A text that may be absent (a genre id, a download link). */
typealias StringOrNull = String?

/** A click that hands one value to its handler. */
typealias AccountClickHandler<T> = (T) -> Unit

/** The sheet's watch button; the view model fetches the link and sends the play event. */
typealias EpisodeCallback = () -> Unit

/** A plain click. */
typealias ComposableContent = () -> Unit
