package app.search.rating

/** The IMDb rating range the filter asks for, as the range slider gives it. */
typealias ImdbRate = ClosedFloatingPointRange<Float>
