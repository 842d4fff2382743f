/*
 * Gson-mapped movie record whose derived properties read the optional tags block instead of raw
 * fields. Most of them take the first entry of a tag list and fall back to null, an empty string
 * or "--" when tags, the list or a nested part is missing. Every getter recomputes on each access,
 * so nothing is cached.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as ApiField

data class Movie(
    @ApiField("id") val id: String,
    @ApiField("title") val title: String,
    @ApiField("englishTitle") val englishTitle: String?,
    @ApiField("image") val posterUrl: String,
    @ApiField("smallImage") val image: String?,
    @ApiField("description") val description: String,
    @ApiField("tags") val tags: Tags? = null,
    @ApiField("carousels") val carousels: List<DynamicContent<CarouselEntry>>?,
    @ApiField("isFavorite") val isFavorite: Boolean,
    @ApiField("liked") val isLiked: Boolean?,
    @ApiField("likeCount") val likeDislikeCount: Int,
    @ApiField("likedPercent") val likedPercent: String,
    @ApiField("disliked") val isDisliked: Boolean?,
    @ApiField("userHasTicket") val userHasTicket: Boolean
) {

    /**
     * Picks the first image typed BANNER; missing tags, images, banner or bindings all give null.
     */
    val bannerUrl: String?
        get() = tags?.images?.find { image -> image.type == Tags.Image.Type.BANNER }?.bindings?.imageUrl

    val genres: List<Genre>?
        get() = tags?.genre

    val runningTime: Tags.RunningTime?
        get() = tags?.runningTime?.let { runningTimes ->
            runningTimes.getOrNull(0)
        }

    /**
     * Year of the first production-year entry, or "" when any step is missing.
     */
    val productionYear: String
        get() = tags?.productionYear?.let { productionYears ->
            productionYears.getOrNull(0)?.bindings?.year
        } ?: ""

    val crew: Map<String, List<Crew>>
        get() = _getCrew()

    // Groups crew members under each role they are bound to
    private fun _getCrew(): Map<String, List<Crew>> =
        mutableMapOf<String, MutableList<Crew>>().apply {
            tags?.crew?.forEach { crew ->
                crew.bindings?.role?.forEach {
                    // A role seen first gets a new list and later crew with that role are
                    // appended, so crew bound to two roles appear under both keys.
                    if (get(it).isNullOrEmpty()) put(it, mutableListOf(crew))
                    else get(it)?.add(crew)
                }
            }
        }

    /**
     * Rounds the first rate to one decimal with the default locale, e.g. 8.0f gives "8.0".
     */
    val rate: String?
        get() = tags?.rate?.let { rates ->
            rates.getOrNull(0)?.bindings?.rate?.let { rate: Float ->
                String.format("%.1f", rate)
            }
        }

    /**
     * Same formatting as rate, but "--" replaces null.
     */
    val favoritePercent: String
        get() = tags?.rate?.let { rates ->
            rates.getOrNull(0)?.bindings?.rate?.let { rate: Float ->
                String.format("%.1f", rate)
            }
        } ?: "--"

    val countryCreated: String?
        get() = tags?.country?.let { countries ->
            countries.joinToString(separator = "، ") { it.value }
        }

    /**
     * Ages below 7 are dropped, e.g. 3 yields null, just like missing tags.
     */
    val ageRestriction: Int?
        get() = tags?.ageRestriction?.let { ageRestricts ->
            ageRestricts.getOrNull(0)?.fields?.age?.takeIf { it >= 7 }
        }

    /**
     * Only the first movieLang id is checked: one fixed id gives true, another false, anything
     * else null.
     */
    fun getIsDouble(): Boolean? =
        tags?.movieLang?.let { movieLangs ->
            movieLangs.firstOrNull()?.id?.let { tagId ->
                when {
                    tagId == "XHQlt" -> true
                    tagId == "vrnq2" -> false
                    else -> null
                }
            }
        }

    /**
     * A movie tagged both free and online counts as free and needs a ticket, but never needs a
     * subscription.
     */
    val requiresTicket: Boolean
        get() = tags?.online != null

    val requiresSubscription: Boolean
        get() = tags?.free == null && tags?.online == null

    val isFree: Boolean
        get() = tags?.free != null

    val comingSoon: Boolean
        get() = tags?.soon != null

    val downloadLink: List<DownloadLinks>?
        get() = tags?.downloadLink
}
