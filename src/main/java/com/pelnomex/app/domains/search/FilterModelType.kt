package com.pelnomex.app.domains.search

/**
 * Enum which returns the type of each selected [Filter]
 */
enum class FilterModelType {
    /**
     * Unlike FilterButtonsType, year and IMDb ranges are split into from/to bounds here.
     */
    GENRE,
    CATEGORY,
    COUNTRY,
    AGE,
    FROM_YEAR,
    TO_YEAR,
    FROM_IMDB,
    TO_IMDB,
    SUBTITLE,
    DUBBED,
    TYPE,
    NONE
}
