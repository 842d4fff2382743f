/*
 * Titled group of recommended items, kept in a mutable java.util.ArrayList.
 */
package app.domain

import java.util.ArrayList

internal data class DomainRecommendData(
    val title: String,
    val items: ArrayList<DomainRecommendItem>,
)
