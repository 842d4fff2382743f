package app.encoding2

/** A home page interaction that is reported to analytics (see reportEvent). */
abstract class HomeAction
