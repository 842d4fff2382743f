package app.player.options

import android.content.Context
import com.pelnomex.app.player_v2.R
import java.util.Comparator

/**
 * mode decides what target holds: 0 a Context, 1 another comparator consulted first, otherwise a
 * two-argument function returning a Number.
 */
class OptionComparator(private val target: Any, private val mode: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            // An option whose title matches the localized auto string gets key -1; every other
            // option gets 0.
            0 -> return E5.m4_2.a(
                (if ((a as VideoOption).title == (target as Context).getString(R.string.auto)) -1 else 0),
                if ((b as VideoOption).title == (target).getString(R.string.auto)) -1 else 0
            )
            1 -> {
                var result = (target as OptionComparator).compare(a, b)
                if (result == 0) {
                    // Ties are ordered by quality label, lowest first
                    val firstTitle = (a as VideoOption).title
                    // Titles matching none of these labels get rank 6.
                    val firstRank = when {
                        I9.u.r(firstTitle, "360", false) -> 0
                        I9.u.r(firstTitle, "480", false) -> 1
                        I9.u.r(firstTitle, "720", false) -> 2
                        // Titles with both 1080 and HQ are excluded here, so that 1080HQ receives
                        // rank 4.
                        I9.u.r(firstTitle, "1080", false) && !I9.n_2.u(firstTitle, "HQ", true) -> 3
                        I9.n_2.u(firstTitle, "1080HQ", true) -> 4
                        I9.n_2.u(firstTitle, "Bluray", true) -> 5
                        else -> 6
                    }
                    val secondTitle = (b as VideoOption).title
                    // Same table as for the first title; keep both in step.
                    val secondRank = when {
                        I9.u.r(secondTitle, "360", false) -> 0
                        I9.u.r(secondTitle, "480", false) -> 1
                        I9.u.r(secondTitle, "720", false) -> 2
                        I9.u.r(secondTitle, "1080", false) && !I9.n_2.u(secondTitle, "HQ", true) -> 3
                        I9.n_2.u(secondTitle, "1080HQ", true) -> 4
                        I9.n_2.u(secondTitle, "Bluray", true) -> 5
                        else -> 6
                    }
                    result = E5.m4_2.a(firstRank, secondRank)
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
