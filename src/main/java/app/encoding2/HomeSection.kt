package app.encoding2

/** One section of the TV home page: a slider (Banner) or a row (Carousel). */
abstract class HomeSection
