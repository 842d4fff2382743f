/*
 * Data classes that Gson fills from a JSON tags object, where each key holds a nullable list of
 * small records, most wrapping a nested bindings object. Two classes compute values from their
 * fields on every read instead of storing them. Image sorts its value string into a Type, and
 * Teaser pulls its URLs out of a free-form map and throws when they are absent.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The free property is typed Any?, so Gson fills it with whatever shape the JSON holds (map, list,
 * string or number) and callers must check its type.
 */
data class Tags(
    @JsonKey(value = "imdb-rate")
    val rate: List<Rate>?,

    @JsonKey(value = "pg")
    val ageRestriction: List<AgeRestriction>?,

    @JsonKey(value = "time-info")
    val runningTime: List<RunningTime>?,

    @JsonKey(value = "genre")
    val genre: List<Genre>?,

    @JsonKey(value = "media")
    val images: List<Image>?,

    @JsonKey(value = "production-year")
    val productionYear: List<ProductionYear>?,

    @JsonKey(value = "crew")
    val crew: List<Crew>?,

    @JsonKey(value = "free")
    val free: Any?,

    @JsonKey(value = "online")
    val online: List<Online>?,

    @JsonKey(value = "soon")
    val soon: List<Soon>?,

    @JsonKey(value = "teaser")
    val teaser: List<Teaser>?,

    @JsonKey(value = "DownloadLinks")
    val downloadLink: List<DownloadLinks>?,

    @JsonKey(value = "country")
    val country: List<Country>?,

    @JsonKey(value = "زبان فیلم")
    val movieLang: List<MovieLang>?
) {
    data class Country(
        @JsonKey(value = "id")
        val id: String,

        @JsonKey(value = "value")
        val value: String
    )

    /**
     * The year is kept as the raw String, so no numeric check happens during parsing.
     */
    data class ProductionYear(
        @JsonKey(value = "bindings")
        val bindings: Bindings,
    ) {
        data class Bindings(
            @JsonKey(value = "year")
            val year: String
        )
    }

    /**
     * Age is read twice, from bindings and from fields, into separate values that nothing here
     * compares.
     */
    data class AgeRestriction(
        @JsonKey(value = "bindings")
        val bindings: Bindings,

        @JsonKey(value = "fields")
        val fields: Fields
    ) {
        data class Bindings(
            @JsonKey(value = "age")
            val age: Int
        )

        data class Fields(
            @JsonKey(value = "age")
            val age: Int
        )
    }

    /**
     * A media entry; its [type] is derived from [value] and is one of
     * - Type.UNKNOWN  (unknown contents)
     * - Type.IMAGE
     * - Type.BANNER
     */
    data class Image(
        @JsonKey(value = "id")
        val id: String,

        @JsonKey(value = "value")
        val value: String,

        @JsonKey(value = "bindings")
        val bindings: ImageBindings
    ) {
        enum class Type {
            IMAGE, BANNER, UNKNOWN
        }

        /**
         * The custom getter has no backing field, so Gson neither reads nor writes it. The type is
         * recomputed by exact, case-sensitive matching: "banner_mobile" gives BANNER, "image"
         * gives IMAGE, and "banner" gives UNKNOWN.
         */
        val type: Type
            get() = if (value == "banner_mobile")
                Type.BANNER
            else if (value == "image") {
                Type.IMAGE
            } else
                Type.UNKNOWN

        data class ImageBindings(
            @JsonKey(value = "image")
            val imageUrl: String
        )
    }

    data class Rate(
        @JsonKey(value = "bindings")
        val bindings: Bindings
    ) {
        /**
         * The JSON key starts with a space, so the payload key must carry that leading space
         * exactly.
         */
        data class Bindings(
            @JsonKey(value = " imdb rate")
            val rate: Float
        )
    }

    data class RunningTime(
        @JsonKey(value = "bindings")
        val bindings: Bindings,
    ) {
        /**
         * The four opening and closing offsets are nullable and may be absent, while duration is a
         * String rather than a number.
         */
        data class Bindings(
            @JsonKey(value = "opening-start")
            val openingStart: Int?,

            @JsonKey(value = "opening-end")
            val openingEnd: Int?,

            @JsonKey(value = "closing-start")
            val closingStart: Int?,

            @JsonKey(value = "closing-end")
            val closingEnd: Int?,

            @JsonKey(value = "duration")
            val runningTime: String
        )
    }

    data class Online(
        @JsonKey(value = "bindings")
        val bindings: Bindings,
    ) {
        data class Bindings(
            @JsonKey(value = "ticket")
            val ticket: String
        )
    }

    // Coming soon
    data class Soon(
        @JsonKey(value = "bindings")
        val bindings: Bindings
    ) {
        data class Bindings(
            @JsonKey(value = "release-date")
            val releaseDate: Long
        )
    }

    data class MovieLang(
        @JsonKey(value = "id")
        val id: String
    )

    /**
     * Bindings is an untyped map, so its values come back as whatever Gson produced, such as
     * String or Double.
     */
    data class Teaser(
        @JsonKey(value = "id")
        val id: String,

        @JsonKey(value = "bindings")
        val bindings: Map<String, Any>
    ) {
        // Keys are the Persian words for "image" and "video"
        val imageUrl: String
            get() = bindings["عکس"] as? String
                ?: throw IllegalStateException("Teaser is missing image")

        /**
         * The as? cast yields null for a non-string value, so a key holding a number throws just
         * like a missing key. The failure surfaces when the property is read, not while parsing.
         */
        val videoUrl: String
            get() = bindings["ویدیو"] as? String
                ?: throw IllegalStateException("Teaser is missing video")
    }
}
