package navigation

/** The profile screen's navigator, handed with each pager intent to ParentalControlIntentHandler. */
class Navigator
