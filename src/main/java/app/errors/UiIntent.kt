package app.errors

/** Marker of the screens' MVI intents. */
interface UiIntent
