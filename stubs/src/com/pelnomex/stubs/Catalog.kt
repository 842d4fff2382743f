// Stand-in for the video service's catalogue: reads stubs/data/*.json and writes titles, people and tags in the shapes of the app's DTOs.
package com.pelnomex.stubs

import com.google.gson.Gson
import java.io.File

class Title(
    val id: String, val type: String, val title: String, val englishTitle: String, val description: String,
    val year: Int, val imdb: Double, val pg: String, val genres: List<String>, val categories: List<String>,
    val countries: List<String>, val dubbed: Boolean, val subtitle: Boolean, val free: Boolean, val length: String?,
    val qualities: List<String>, val cast: List<Role>, val seasons: Map<String, List<String>>?,
)
class Role(val person: String, val role: String)
class PersonData(val id: String, val name: String, val englishName: String, val bio: String)
class TagData(val id: String, val name: String, val englishName: String?)
class AgeRating(val code: Int, val id: String, val title: String, val age: Int)
class IssueTypeData(val code: Int, val title: String)
class HomeRow(val kind: String, val title: String?, val ids: List<String>?, val tag: String?, val sort: String?, val limit: Int?)
class Home(val moreTitle: String, val movies: List<HomeRow>, val series: List<HomeRow>)
class Signup(val remainedDays: Int, val parentalControlCode: Int)
class CatalogData(
    val genres: List<TagData>, val categories: List<TagData>, val countries: List<TagData>, val ageRatings: List<AgeRating>,
    val sorting: List<TagData>, val issueTypes: List<IssueTypeData>, val home: Home, val signup: Signup,
)
class StoreVersions(val lastPublishedVersion: Int, val minForceVersion: Int)
class ConfigData(
    val stores: Map<String, StoreVersions>, val minAndroidVersion: Int, val messages: Map<String, String>,
    val isTapsellPrerollEnabled: Boolean, val isTapsellNativeAdsEnabled: Boolean, val forceLoginForVideos: Boolean, val downloadType: Int,
)

/** The stand-in's data, and the DTO shapes (JSON names of the app's @SerializedName values) built from it. */
class Catalog(dir: File, private val origin: String) {
    private val gson = Gson()
    val titles: List<Title> = gson.fromJson(File(dir, "titles.json").readText(), Array<Title>::class.java).toList()
    val people: List<PersonData> = gson.fromJson(File(dir, "people.json").readText(), Array<PersonData>::class.java).toList()
    val data: CatalogData = gson.fromJson(File(dir, "catalog.json").readText(), CatalogData::class.java)
    val config: ConfigData = gson.fromJson(File(dir, "config.json").readText(), ConfigData::class.java)
    private val kinds = mapOf("genre" to data.genres, "category" to data.categories, "country" to data.countries,
        "pg" to data.ageRatings.map { TagData(it.id, it.title, null) })

    fun title(id: String) = titles.firstOrNull { it.id == id }
    fun person(id: String) = people.firstOrNull { it.id == id }
    fun rating(t: Title) = data.ageRatings.first { it.id == t.pg }
    fun tagsOf(t: Title) = t.genres + t.categories + t.countries + t.pg
    fun kindOf(tagId: String) = kinds.entries.firstOrNull { (_, tags) -> tags.any { it.id == tagId } }?.key
    private fun tag(id: String) = kinds.values.flatten().first { it.id == id }
    fun crew(t: Title, role: String) = t.cast.filter { it.role == role }.mapNotNull { person(it.person) }

    fun image(name: String) = "${origin}img/$name.png"
    fun video(videoId: String) = "${origin}media/$videoId.m3u8"
    fun subtitle(t: Title, videoId: String) = if (t.subtitle) "${origin}media/$videoId.vtt" else null
    /** Keys "_480", "_1080p", ... of the movie_detail DownloadLinks and of the episode link Data. */
    fun downloads(t: Title, videoId: String) = t.qualities.associate { "_$it" to "${origin}media/${videoId}_$it.mp4" }

    /** Episodes as (video id, season, number, title); the id is "<series>-<season>-<number>". */
    fun episodes(t: Title) = t.seasons.orEmpty().flatMap { (season, names) ->
        names.mapIndexed { i, name -> listOf("${t.id}-$season-${i + 1}", season, "${i + 1}", name) }
    }
    /** The title that plays a video id: a movie's own id or one of a series' episode ids. */
    fun titleOfVideo(videoId: String) = title(videoId.substringBefore('-'))
        ?.takeIf { it.id == videoId || episodes(it).any { e -> e[0] == videoId } }

    /** entity.Tags: genre, country, pg, imdb-rate, production-year, media. */
    fun tags(t: Title) = mapOf(
        "genre" to t.genres.map { mapOf("id" to it, "value" to tag(it).name) },
        "country" to t.countries.map { mapOf("id" to it, "value" to tag(it).name) },
        "pg" to listOf(rating(t).age.let { mapOf("bindings" to mapOf("age" to it), "fields" to mapOf("age" to it)) }),
        "imdb-rate" to listOf(mapOf("bindings" to mapOf(" imdb rate" to t.imdb))),
        "production-year" to listOf(mapOf("bindings" to mapOf("year" to "${t.year}"))),
        "media" to listOf(mapOf("id" to "${t.id}-image", "value" to "image", "bindings" to mapOf("image" to image(t.id)))),
    )
    /** entity.CarouselEntry. */
    fun carouselEntry(t: Title) = mapOf("id" to t.id, "title" to t.title, "description" to t.description,
        "smallImage" to image("${t.id}-small"), "deepLink" to deepLink(t), "director" to crew(t, "DIRECTOR").firstOrNull()?.name,
        "imdb" to "${t.imdb}", "tags" to tags(t))
    fun deepLink(t: Title) = "pelnomex://${t.type.lowercase()}/${t.id}"
    /** entity.SearchResult (it reads both "imbdRate" and "imdbScore"). */
    fun searchResult(t: Title) = mapOf("id" to t.id, "title" to t.title, "image" to image(t.id), "description" to t.description,
        "productionYear" to t.year, "imbdRate" to t.imdb, "imdbScore" to t.imdb, "type" to t.type)
    /** entity.ProgramDto; without imdbScore it is SliderProgramsDto. */
    fun program(t: Title, slider: Boolean = false) = mapOf("id" to t.id, "title" to t.title, "image" to image(t.id), "type" to t.type) +
        (if (slider) emptyMap() else mapOf("imdbScore" to t.imdb))
    /** home.model.HomeProgramDto. */
    fun homeProgram(t: Title) = mapOf("programId" to t.id, "title" to t.title, "englishTitle" to t.englishTitle,
        "description" to t.description, "image" to image(t.id), "smallImage" to image("${t.id}-small"), "type" to t.type,
        "isDubbed" to t.dubbed, "hasSubtitle" to t.subtitle, "imdbScore" to "${t.imdb}")
    /** FilterSelectableItemDto (fields.image) of a genre, category, country or age rating tag. */
    fun filterItem(tagId: String) = tag(tagId).let { mapOf("id" to it.id, "tagDefinitionId" to kindOf(it.id),
        "tagDefinitionName" to kindOf(it.id), "value" to it.name, "fields" to mapOf("image" to image(it.id))) }
    fun filterItems(kind: String) = kinds.getValue(kind).map { filterItem(it.id) }
    /** search_filter.model.TvSearchFilterItem lists, keyed as its Data. */
    fun tvFilterItems() = (kinds - "pg").mapValues { (_, v) -> v.map { mapOf("id" to it.id, "name" to it.name) } } +
        mapOf("pg" to data.ageRatings.map { mapOf("id" to "${it.code}", "name" to it.title) },
            "sorting" to data.sorting.map { mapOf("id" to it.id, "name" to it.name) })

    /** movie_detail.model.CrewDetail. */
    fun crewDetail(p: PersonData) = mapOf("bio" to p.bio, "farsiName" to p.name, "id" to p.id, "imageUrl" to image(p.id), "name" to p.englishName)
    /** movie_detail.model.BaseDetails. */
    fun baseDetails(t: Title) = mapOf("description" to t.description, "englishTitle" to t.englishTitle, "image" to image(t.id),
        "programId" to t.id, "smallImage" to image("${t.id}-small"), "title" to t.title)
    /** movie_detail.model.movie.Metadata (the series Metadata reads the same keys, less the movie-only ones). */
    fun metadata(t: Title) = mapOf(
        "actors" to crew(t, "ACTOR").map(::crewDetail), "directors" to crew(t, "DIRECTOR").map(::crewDetail),
        "writers" to crew(t, "WRITER").map(::crewDetail), "producers" to crew(t, "PRODUCER").map(::crewDetail),
        "categories" to t.categories.mapIndexed { i, id -> mapOf("id" to id, "imageUrl" to image(id), "name" to tag(id).name, "order" to i) },
        "genres" to t.genres.mapIndexed { i, id ->
            mapOf("id" to id, "descriptor" to tag(id).englishName, "imageUrl" to image(id), "name" to tag(id).name, "order" to i) },
        "countries" to t.countries.map { tag(it).name }, "hasSubtitle" to t.subtitle, "isDubbed" to t.dubbed, "imdbRate" to t.imdb,
        "isFree" to t.free, "productionYear" to t.year, "ageRate" to rating(t).title,
    ) + if (t.type != "MOVIE") emptyMap() else mapOf("downloadLinks" to downloads(t, t.id), "imageType" to "POSTER",
        "posterImageUrl" to image(t.id), "movieLength" to t.length.orEmpty())
    /** movie_detail.model.RelatedPrograms of [items]. */
    fun related(title: String, deepLink: String, order: Int, items: List<Title>) = mapOf(
        "deepLink" to deepLink, "moreTitle" to data.home.moreTitle, "order" to order, "title" to title,
        "items" to items.map { baseDetails(it) + mapOf("imdbRate" to it.imdb, "ageRate" to rating(it).title) })
}
