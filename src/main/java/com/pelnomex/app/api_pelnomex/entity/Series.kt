/*
 * Holds one series as deserialized by Gson, and derives display values from its optional tags and
 * its seasons map. Most getters recompute on each read, and each returns null, an empty result or
 * a default when tags or the needed tag list is absent. Season keys are strings that are compared
 * as integers to pick the first and last season.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName
import java.util.Collections

data class Series(
    @SerializedName("id")
    val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("englishTitle") val englishTitle: String?,
    @SerializedName("image") val posterUrl: String,
    @SerializedName("description") val description: String,
    @SerializedName("tags") val tags: Tags? = null,
    @SerializedName("seasons") val seasons: Map<String, List<Episode>>,
    @SerializedName("carousels") val carousels: List<DynamicContent<CarouselEntry>>?,
    @SerializedName("isFavorite") val isFavorite: Boolean,
    @SerializedName("liked") val isLiked: Boolean?,
    @SerializedName("likeCount") val likeDislikeCount: Int,
    @SerializedName("likedPercent") val likedPercent: String,
    @SerializedName("disliked") val isDisliked: Boolean?,
) {
    private fun getCountryValue(it: Tags.Country) = it.value
    /**
     * Both keys go through toInt, so a non-numeric season key throws NumberFormatException. Under
     * this order "10" sorts after "2", unlike string order.
     */
    private fun compareNumeric(o1: String, o2: String): Int {
        return when {
            o1.toInt() > o2.toInt() -> 1
            o1.toInt() < o2.toInt() -> -1
            else -> 0
        }
    }
    // Season keys are season numbers, so they are ordered numerically.
    private val comparator : Comparator<String> = Comparator { o1, o2 -> compareNumeric(o1, o2) }
    /**
     * A member with two roles is added to both role lists, and a member with no roles is skipped.
     * The result is empty when tags or crew is null.
     */
    private fun _getCrew() : Map<String, List<Crew>> {
        val map = mutableMapOf<String, MutableList<Crew>>()
        tags?.crew?.forEach { crewMember ->
            crewMember.bindings?.role?.forEach { role ->
                if (map[role].isNullOrEmpty()) {
                    map[role] = mutableListOf(crewMember)
                } else {
                    map[role]?.add(crewMember)
                }
            }
        }
        return map


    }
    private fun _getFirstSeason() : List<Episode> {
        // Collections.min throws NoSuchElementException when seasons is empty, and the same holds
        // for max below.
        val minKey = Collections.min(seasons.keys, comparator)
        return seasons[minKey].orEmpty()
    }
    private fun _getLastSeason() : List<Episode> {
        val maxKey = Collections.max(seasons.keys, comparator)
        return seasons[maxKey].orEmpty()

    }
    private fun _getNumberOfSeasons() = seasons.keys.size
    val genres get() = tags?.genre
    /**
     * Formats the first rate entry to one decimal, so 8.46 becomes "8.5", or gives null when there
     * is no rate.
     */
    val rate get() = tags?.rate?.getOrNull(0)?.bindings?.rate?.let { "%.1f".format(it) }
    @get:JvmName("getIsDouble")
    val isDouble get() = false
    /**
     * Same formatting as rate, but falls back to "--" instead of null.
     */
    val favoritePercent get() = tags?.rate?.getOrNull(0)?.bindings?.rate?.let { "%.1f".format(it) } ?: "--"
    val productionYear get() = tags?.productionYear?.getOrNull(0)?.bindings?.year.orEmpty()
    /**
     * Joins the country values with the Arabic comma (U+060C).
     */
    val countryCreated get() = tags?.country?.joinToString("\u060c ", transform = ::getCountryValue)
    val bannerUrl get() = tags?.images?.find { it.type == Tags.Image.Type.BANNER }?.bindings?.imageUrl
    /**
     * True only when neither a free nor an online tag is present, and also when tags is null.
     */
    val requiresSubscription get() = tags?.free == null && tags?.online == null
    val isFree get() = tags?.free != null
    val comingSoon get() = tags?.soon != null
    /**
     * Ages below 7 give null, as does a missing tag or field.
     */
    val ageRestriction get() = tags?.ageRestriction?.firstOrNull()?.fields?.age?.takeIf { it >= 7 }
    val crew get() = _getCrew()
    val firstSeason get() = _getFirstSeason()
    val lastSeason get() = _getLastSeason()
    val numberOfSeasons get() = _getNumberOfSeasons()

}
