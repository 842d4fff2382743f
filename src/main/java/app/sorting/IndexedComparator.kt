package app.sorting

import app.player.options.Option

/** Orders quality options by trackIndex, the rank buildOptions gives each link quality; [kind] names the order. */
class IndexedComparator(private val kind: Int) : Comparator<Option> {
    override fun compare(a: Option, b: Option): Int = compareValues(a.trackIndex, b.trackIndex)
}
