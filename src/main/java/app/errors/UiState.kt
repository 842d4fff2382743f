package app.errors

/** Marker of the screens' MVI view states. */
interface UiState
