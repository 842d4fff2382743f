/*
 * Holds one series that Gson fills from JSON, including its episodes grouped under season keys.
 * Like the movie entity, it derives display values from the nested Tags object. Single-value
 * getters read the first entry of a tag list, while countries and crews cover every entry. Absent
 * data yields null or an empty string. Reading a lateinit field whose JSON key was missing throws,
 * and this also applies to equals, hashCode and toString.
 */
package com.pelnomex.app.data.entity

import com.google.gson.annotations.SerializedName

class Series {
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("title")
    private lateinit var title: String

    @SerializedName("image")
    private lateinit var posterUrl: String

    @SerializedName("description")
    private lateinit var description: String

    @SerializedName("tags")
    private lateinit var tags: Tags

    /**
     * Episode lists keyed by season string as parsed. getSeasons() hands out this same map
     * instance.
     */
    @SerializedName("seasons")
    private lateinit var seasons: Map<String, List<Episode>>

    @SerializedName("carousels")
    private var carousels: List<DynamicContent<CarouselEntry>>? = null

    @SerializedName("isFavorite")
    private var isFavorite: Boolean = false

    @SerializedName("liked")
    private var isLiked: Boolean? = null

    @SerializedName("likeCount")
    private var likeDislikeCount: Int = 0

    @SerializedName("likedPercent")
    private lateinit var likedPercent: String

    @SerializedName("disliked")
    private var isDisliked: Boolean? = null
    private var comparator: Comparator<String>? = null

    /**
     * The no-argument constructor lets Gson create the object before it sets the fields
     * reflectively.
     */
    constructor()

    /**
     * Returns the first age-restriction tag's age only when it is 7 or more. A 7 is kept, a 6
     * becomes null, and any missing step in the chain also gives null.
     */
    fun getAgeRestriction(): Int? {
        val age = tags.getAgeRestrictions()?.firstOrNull()
            ?.getFields()?.getAge()
            ?.takeIf { it >= 7 }
        return age
    }

    fun getCarousels(): List<DynamicContent<CarouselEntry>>? = carousels

    /**
     * Builds one string from all country names separated by an Arabic comma and a space. Gives
     * null when the tags have no country list.
     */
    fun getCountryNames(): String? {
        return tags.getCountries()
            ?.joinToString("، ") { it.getName().toString() }
    }

    /**
     * Maps each role id to the crew holding it, in first-seen order. A crew member with several
     * roles appears in several lists. For example, crew P [r2] then Q [r2, r3] gives {r2=[P, Q],
     * r3=[Q]}.
     */
    fun getCrewByRole(): LinkedHashMap<String, MutableList<Crew>> {
        val result = linkedMapOf<String, MutableList<Crew>>()
        tags.getCrews()?.forEach { crew ->
            crew.getBindings()?.getRole()?.forEach { roleId ->
                if (result[roleId].isNullOrEmpty()) {
                    result[roleId] = mutableListOf(crew)
                } else {
                    result[roleId]?.add(crew)
                }
            }
        }
        return result
    }

    fun getDescription(): String = description

    fun getGenres(): List<Tags.Genre>? = tags.getGenres()

    fun getId(): String = id

    fun getLikeDislikeCount(): Int = likeDislikeCount

    fun getLikedPercent(): String = likedPercent

    fun getPosterUrl(): String = posterUrl

    /**
     * firstOrNull() reads the first production-year tag. A missing year turns into an empty string
     * rather than null.
     */
    fun getProductionYear(): String {
        return tags.getProductionYears()?.firstOrNull()?.getBindings()?.getYear() ?: ""
    }

    /**
     * Formats the first rating to one decimal in the default locale, for example 9 becomes "9.0".
     * Returns null when no rating value is present.
     */
    fun getFormattedRating(): String? {
        tags.getRates()?.firstOrNull()?.getBindings()?.getValue()?.let { return String.format("%.1f", it) }
        return null
    }

    fun getSeasons(): Map<String, List<Episode>> = seasons

    fun getTitle(): String = title

    fun getIsDisliked(): Boolean? = isDisliked

    fun isFavorite(): Boolean = isFavorite

    fun getIsLiked(): Boolean? = isLiked

    /**
     * Combines the same twelve fields that equals() checks, seasons included, with the multiplier
     * 31. Null values count as 0. The comparator field is left out of both methods.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + seasons.hashCode()
        result = 31 * result + (carousels?.hashCode() ?: 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (isLiked?.hashCode() ?: 0)
        result = 31 * result + likeDislikeCount
        result = 31 * result + likedPercent.hashCode()
        result = 31 * result + (isDisliked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder("Series(").apply {
            append("id=$id, ")
            append("title=$title, ")
            append("posterUrl=$posterUrl, ")
            append("description=$description, ")
            append("tags=$tags, ")
            append("seasons=$seasons, ")
            append("carousels=$carousels, ")
            append("isFavorite=$isFavorite, ")
            append("isLiked=$isLiked, ")
            append("likeDislikeCount=$likeDislikeCount, ")
            append("likedPercent=$likedPercent, ")
            append("isDisliked=$isDisliked")
            append(")")
        }.toString()
    }

    /**
     * Returns false at the first field that differs. The seasons map and the carousels list are
     * compared by their own equals().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Series) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (posterUrl != other.posterUrl) return false
        if (description != other.description) return false
        if (tags != other.tags) return false
        if (seasons != other.seasons) return false
        if (carousels != other.carousels) return false
        if (isFavorite != other.isFavorite) return false
        if (isLiked != other.isLiked) return false
        if (likeDislikeCount != other.likeDislikeCount) return false
        if (likedPercent != other.likedPercent) return false
        if (isDisliked != other.isDisliked) return false
        return true
    }
}
