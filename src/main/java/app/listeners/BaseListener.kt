package app.listeners

/** Marks the objects an ad network adapter component hands to the SDK. */
interface BaseListener
