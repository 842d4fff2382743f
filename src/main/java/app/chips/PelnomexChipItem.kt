/*
 * Immutable chip state, where id keys the chip grid and must be unique.
 */
package app.chips

data class PelnomexChipItem(
    val id: String,
    val title: String,
    val selected: Boolean,
)
