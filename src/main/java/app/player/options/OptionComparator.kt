/*
 * Orders video quality options, with the behaviour picked by mode and the meaning of target
 * depending on it. Mode 0 treats target as a Context and puts the option whose title equals the
 * localized "auto" string first. Mode 1 treats target as another OptionComparator, uses its
 * result, and breaks ties by quality label. Any other mode treats target as a two-argument
 * function returning a Number.
 */
package app.player.options

import android.content.Context
import com.pelnomex.app.player_v2.R
import java.util.Comparator
import app.player.options.Option as VideoOption

class OptionComparator(private val target: Any, private val mode: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            // The auto title maps to -1 and every other title to 0, so "auto" sorts ahead and all
            // other options tie.
            0 -> return compareValues(
                (if ((a as VideoOption).title == (target as Context).getString(R.string.auto)) -1 else 0),
                if ((b as VideoOption).title == (target).getString(R.string.auto)) -1 else 0
            )
            1 -> {
                // Ties from the wrapped comparator fall through to the label ranking below.
                var result = (target as OptionComparator).compare(a, b)
                if (result == 0) {
                    // Ties are ordered by quality label, lowest first
                    val firstTitle = (a as VideoOption).title
                    // The prefix checks are case-sensitive and the contains checks are not.
                    // "1080HQ" starts with "1080" but contains "HQ", so it skips rank 3 and gets
                    // 4. A label such as "540p" matches nothing and gets rank 6, after "Bluray".
                    val firstRank = when {
                        firstTitle.startsWith("360", false) -> 0
                        firstTitle.startsWith("480", false) -> 1
                        firstTitle.startsWith("720", false) -> 2
                        firstTitle.startsWith("1080", false) && !firstTitle.contains("HQ", true) -> 3
                        firstTitle.contains("1080HQ", true) -> 4
                        firstTitle.contains("Bluray", true) -> 5
                        else -> 6
                    }
                    val secondTitle = (b as VideoOption).title
                    val secondRank = when {
                        secondTitle.startsWith("360", false) -> 0
                        secondTitle.startsWith("480", false) -> 1
                        secondTitle.startsWith("720", false) -> 2
                        secondTitle.startsWith("1080", false) && !secondTitle.contains("HQ", true) -> 3
                        secondTitle.contains("1080HQ", true) -> 4
                        secondTitle.contains("Bluray", true) -> 5
                        else -> 6
                    }
                    result = compareValues(firstRank, secondRank)
                }
                return result
            }
            else -> {
                val first = (target as (Any?, Any?) -> Any?).invoke(a, b) as Number
                return first.toInt()
            }
        }
    }
}
