package app.errors

/** Marker of the screens' MVI one-off actions. */
interface ActionIntent
