/*
 * Holds one movie that Gson fills from JSON, using the keys in the @SerializedName annotations,
 * and turns the nested Tags object into values ready to display. Most getters that return a single
 * value read only the first entry of a tag list; countries and crews use every entry. Missing tag
 * data gives null or an empty string. The lateinit fields are set by reflection, so if the JSON
 * lacks one of their keys, reading that field throws. equals, hashCode and toString read every
 * such field.
 */
package com.pelnomex.app.data.entity

import com.google.gson.annotations.SerializedName

class Movie {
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
     * Stays null when the JSON has no carousels key; equals and hashCode accept null here.
     */
    @SerializedName("carousels")
    private var carousels: List<DynamicContent<CarouselEntry>>? = null

    @SerializedName("isFavorite")
    private var isFavorite: Boolean = false

    /**
     * Has three states: true, false, or null when the JSON key is absent or null.
     */
    @SerializedName("liked")
    private var isLiked: Boolean? = null

    @SerializedName("likeCount")
    private var likeDislikeCount: Int = 0

    @SerializedName("likedPercent")
    private lateinit var likedPercent: String

    @SerializedName("disliked")
    private var isDisliked: Boolean? = null

    @SerializedName("userHasTicket")
    private var userHasTicket: Boolean = false

    /**
     * Gson uses this no-argument constructor to create the instance before it writes the fields.
     */
    constructor()

    /**
     * Takes the age from the first age-restriction tag and keeps it only if it is at least 7. An
     * age of 5 gives null and 12 gives 12. A missing list, entry, fields object or age also gives
     * null.
     */
    fun getAgeRestriction(): Int? {
        val age = tags.getAgeRestrictions()?.firstOrNull()
            ?.getFields()?.getAge()
            ?.takeIf { it >= 7 }
        return age
    }

    fun getCarousels(): List<DynamicContent<CarouselEntry>>? = carousels

    /**
     * Joins every country name with an Arabic comma and a space, so countries A and B give "A، B".
     * Returns null when the tags carry no country list.
     */
    fun getCountryNames(): String? {
        return tags.getCountries()
            ?.joinToString("، ") { it.getName().toString() }
    }

    /**
     * Groups crew members by each role id they hold, keeping role ids in first-seen order. For
     * crew X with roles [r1, r2] and crew Y with [r1], the result is {r1=[X, Y], r2=[X]}. Crew
     * without bindings or roles are skipped.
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

    fun getCategories(): List<Tags.Category>? = tags.getCategories()

    fun getGenres(): List<Tags.Genre>? = tags.getGenres()

    fun getId(): String = id

    /**
     * Matches the code of the first movie language against two fixed codes. One gives false, the
     * other gives true, and any other code gives null. An empty or null list also gives null,
     * because orEmpty() and getOrNull(0) reduce it to a null code.
     */
    fun getLangFlag() : Boolean? =
        tags.getMovieLangs().orEmpty().getOrNull(0)
            ?.code.let {
                if (it == "vrnq2") false
                else if (it == "XHQlt") true
                else null
            }

    fun getLikeDislikeCount(): Int = likeDislikeCount

    fun getLikedPercent(): String = likedPercent

    fun getPosterUrl(): String = posterUrl

    /**
     * Takes the year of the first production-year tag, or an empty string when any link in the
     * chain is missing, so callers never receive null.
     */
    fun getProductionYear(): String {
        return tags.getProductionYears()?.getOrNull(0)?.getBindings()?.getYear() ?: ""
    }

    /**
     * Formats the first rating with one decimal in the default locale, so 7.46 becomes "7.5". The
     * decimal mark follows the locale. The return inside let exits early; without a value the
     * method falls through to null.
     */
    fun getFormattedRating(): String? {
        tags.getRates()?.getOrNull(0)?.getBindings()?.getValue()?.let { return String.format("%.1f", it) }
        return null
    }

    fun getRunningTime(): Tags.RunningTime? = tags.getRunningTimes()?.getOrNull(0)

    fun getTitle(): String = title

    fun getIsDisliked(): Boolean? = isDisliked

    fun isFavorite(): Boolean = isFavorite

    fun getIsLiked(): Boolean? = isLiked

    /**
     * Mixes all twelve fields that equals() compares, using the multiplier 31. Null values and
     * false booleans count as 0. Because the field sets match, equal movies hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (carousels?.hashCode() ?: 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (isLiked?.hashCode() ?: 0)
        result = 31 * result + likeDislikeCount
        result = 31 * result + likedPercent.hashCode()
        result = 31 * result + (isDisliked?.hashCode() ?: 0)
        result = 31 * result + (if (userHasTicket) 1 else 0)
        return result
    }

    /**
     * Prints every field, so it throws if any lateinit field was never set.
     */
    override fun toString(): String {
        return StringBuilder("Movie(").apply {
            append("id=$id, ")
            append("title=$title, ")
            append("posterUrl=$posterUrl, ")
            append("description=$description, ")
            append("tags=$tags, ")
            append("carousels=$carousels, ")
            append("isFavorite=$isFavorite, ")
            append("isLiked=$isLiked, ")
            append("likeDislikeCount=$likeDislikeCount, ")
            append("likedPercent=$likedPercent, ")
            append("isDisliked=$isDisliked, ")
            append("userHasTicket=$userHasTicket")
            append(")")
        }.toString()
    }

    /**
     * Checks the same twelve fields that hashCode() uses and returns false at the first
     * difference. Tags and carousels depend on their own equals().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Movie) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (posterUrl != other.posterUrl) return false
        if (description != other.description) return false
        if (tags != other.tags) return false
        if (carousels != other.carousels) return false
        if (isFavorite != other.isFavorite) return false
        if (isLiked != other.isLiked) return false
        if (likeDislikeCount != other.likeDislikeCount) return false
        if (likedPercent != other.likedPercent) return false
        if (isDisliked != other.isDisliked) return false
        if (userHasTicket != other.userHasTicket) return false
        return true
    }
}
