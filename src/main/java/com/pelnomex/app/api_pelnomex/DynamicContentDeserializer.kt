/*
 * Turns one JSON section object into a DynamicContent whose item type is chosen from the nested
 * "render" object's "type" and "objectType" strings. deserialize does the dispatch and hands the
 * same object to one of two inline reified builders: getDynamicContent1 wraps nested groups as a
 * list of Carousel, and getDynamicContent2 parses a flat item list. Both read the shared header
 * keys named in the companion, decode render and page info through the caller's context, and
 * decode items through a private plain Gson after turning the array back into text.
 */
package com.pelnomex.app.api_pelnomex

import androidx.compose.runtime.internal.StabilityInferred
import com.pelnomex.app.api_pelnomex.entity.BannerItem
import com.pelnomex.app.api_pelnomex.entity.Carousel
import com.pelnomex.app.api_pelnomex.entity.CarouselEntry
import com.pelnomex.app.api_pelnomex.entity.Crew
import com.pelnomex.app.api_pelnomex.entity.DynamicContent
import com.pelnomex.app.api_pelnomex.entity.GenreChipItem
import com.pelnomex.app.api_pelnomex.entity.Movie
import com.pelnomex.app.api_pelnomex.entity.Page
import com.pelnomex.app.api_pelnomex.entity.Person
import com.pelnomex.app.api_pelnomex.entity.RenderType
import com.pelnomex.app.api_pelnomex.entity.Series
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
@StabilityInferred(parameters = 0)
internal class DynamicContentDeserializer: JsonDeserializer<DynamicContent<*>> {
    /**
     * Field names read from the section object and, for grouped layouts, from each nested group
     * object.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MORE_TITLE = "moreTitle"
        private const val KEY_DEEP_LINK = "deepLink"
        private const val KEY_ORDER = "order"
        private const val KEY_RENDER = "render"
        private const val KEY_TYPE = "type"
        private const val KEY_OBJECT_TYPE = "objectType"
        private const val KEY_OBJECTS = "objects"
        private const val KEY_PAGE_SIZE = "pageSize"

    }

    /**
     * A bare Gson with no adapters registered, so item lists are parsed by its default reflective
     * rules rather than by the outer context's configuration.
     */
    private val gson = Gson()

    /**
     * Returns null when any step inside the try fails, such as a missing "render" or "objects"
     * key. The IllegalArgumentException comes only after the try, when an unnamed render type
     * meets an objectType outside the four listed.
     */
    @kotlin.Throws(IllegalArgumentException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DynamicContent<*>? {
        try {
            val jsonObject = json.asJsonObject
            val renderObj = jsonObject[KEY_RENDER].asJsonObject
            val renderType = renderObj[KEY_TYPE].asString
            val objectType = renderObj[KEY_OBJECT_TYPE].asString

            // Example: render {"type":"CAROUSEL","objectType":"TAG"} yields DynamicContent<Crew>,
            // while a type not named here with objectType "TAG" reaches the else branch and yields
            // DynamicContent<Person>.
            when (renderType) {
                "VERTICAL",
                "HORIZONTAL" -> {
                    val dynamicContent = getDynamicContent1<CarouselEntry>(jsonObject, context)
                    return dynamicContent
                }
                "CAROUSEL" -> {
                    // For CAROUSEL only "TAG" picks a distinct item class; every other objectType,
                    // including unknown ones, is parsed as CarouselEntry.
                    return when (objectType) {
                        "TAG" -> getDynamicContent2<Crew>(
                            jsonObject,
                            context
                        )
                        else -> getDynamicContent2<CarouselEntry>(jsonObject, context)
                    }
                }
                "BANNER" -> return getDynamicContent2<BannerItem>(
                    jsonObject,
                    context
                )
                else -> when (objectType) {
                    "SERIES" -> return getDynamicContent2<Series>(
                        jsonObject,
                        context
                    )
                    "TAG" -> return getDynamicContent2<Person>(
                        jsonObject,
                        context
                    )
                    "MOVIE" -> return getDynamicContent2<Movie>(
                        jsonObject,
                        context
                    )
                    "GENRES" -> return getDynamicContent2<GenreChipItem>(
                        jsonObject,
                        context
                    )
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also swallows the exceptions Gson's accessors throw on absent or
            // wrongly shaped fields, so a malformed section becomes null instead of aborting the
            // surrounding parse.
            return null
        }
        // Unsupported object type for a plain render type
        throw IllegalArgumentException()
    }


    /**
     * Builds a two-level section: each element of "objects" is a group with its own title,
     * deepLink, order and objects array, and becomes one Carousel<T>. The group's fields have no
     * defaults, so a missing one throws and deserialize returns null.
     */
    private inline fun <reified T> getDynamicContent1(dynamicContentJsonObject: JsonObject, context: JsonDeserializationContext): DynamicContent<Carousel<T>> {
        // Absent header keys default to "" or 0, but "objects" below has no default.
        val title = dynamicContentJsonObject[KEY_TITLE]?.asString ?: ""

        val moreTitle = dynamicContentJsonObject[KEY_MORE_TITLE]?.asString ?: ""

        val deepLink = dynamicContentJsonObject[KEY_DEEP_LINK]?.asString ?: ""

        val objectArray = dynamicContentJsonObject[KEY_OBJECTS].asJsonArray

        val order = dynamicContentJsonObject[KEY_ORDER]?.asInt ?: 0

        // Passes the whole render object to the context, so RenderType is decoded with the outer
        // Gson's adapters.
        val renderType: RenderType = dynamicContentJsonObject[KEY_RENDER].let {
            context.deserialize<RenderType>(it, RenderType::class.java)
        }

        val carouselEntryList: ArrayList<Carousel<T>> = ArrayList()

        objectArray.forEach {
            it.asJsonObject.let { itItemJsonObject ->
                val itTitle: String = itItemJsonObject[KEY_TITLE].asString
                val itDeepLink: String = itItemJsonObject[KEY_DEEP_LINK].asString
                val itOrder = itItemJsonObject[KEY_ORDER].asInt

                val itObjectArray = itItemJsonObject[KEY_OBJECTS].asJsonArray

                // T is reified so T::class.java exists at runtime; without the parameterized
                // ArrayList type Gson would not know to build elements as T.
                val arrayListParam: Type = TypeToken.getParameterized(ArrayList::class.java, T::class.java).type

                // The array is serialized to text and parsed again by the private gson, not by
                // context, so adapters registered on the outer Gson do not apply to items.
                val objectList: List<T> = gson.fromJson(gson.toJson(itObjectArray), arrayListParam)

                // Nested carousels carry no "more" title of their own
                carouselEntryList.add(Carousel(
                    title = itTitle,
                    moreTitle = "",
                    deepLink = itDeepLink,
                    order = itOrder,
                    items = objectList,
                ))
            }
        }

        // "pageSize" is decoded as a Page object through the context, not read as a number.
        val pageSize = dynamicContentJsonObject[KEY_PAGE_SIZE].let {
            context.deserialize<Page>(it, Page::class.java)
        }

        return DynamicContent(
            title = title,
            moreTitle = moreTitle,
            deepLink = deepLink,
            order = order,
            renderType = renderType,
            items = carouselEntryList,
            page = pageSize
        )
    }

    /**
     * Same header handling as getDynamicContent1, but "objects" is a flat array parsed straight
     * into List<T> with no grouping.
     */
    private inline fun <reified T> getDynamicContent2(dynamicContentJsonObject: JsonObject, context: JsonDeserializationContext): DynamicContent<T> {
        val title = dynamicContentJsonObject[KEY_TITLE]?.asString ?: ""

        val moreTitle = dynamicContentJsonObject[KEY_MORE_TITLE]?.asString ?: ""

        val deepLink = dynamicContentJsonObject[KEY_DEEP_LINK]?.asString ?: ""

        val objectArray = dynamicContentJsonObject[KEY_OBJECTS].asJsonArray

        val order = dynamicContentJsonObject[KEY_ORDER]?.asInt ?: 0

        val renderType: RenderType = dynamicContentJsonObject[KEY_RENDER].let {
            context.deserialize<RenderType>(it, RenderType::class.java)
        }

        val listType: Type = TypeToken.getParameterized(ArrayList::class.java, T::class.java).type

        val objectList: List<T> = gson.fromJson(gson.toJson(objectArray), listType)

        val pageSize = dynamicContentJsonObject[KEY_PAGE_SIZE].let {
            context.deserialize<Page>(it, Page::class.java)
        }

        return DynamicContent(
            title = title,
            moreTitle = moreTitle,
            deepLink = deepLink,
            order = order,
            renderType = renderType,
            items = objectList,
            page = pageSize
        )
    }

    /**
     * Same list conversion that getDynamicContent2 performs inline, as a standalone helper.
     */
    private inline fun <reified T> getJsonArrayAsArrayList(items: JsonArray): List<T> {
        val listType: Type = TypeToken.getParameterized(ArrayList::class.java, T::class.java).type
        return gson.fromJson(gson.toJson(items), listType)
    }

    /**
     * Repeats the grouping loop of getDynamicContent1 without the section header, returning only
     * the Carousel list; each group gets an empty moreTitle.
     */
    private inline fun <reified T> getJsonArrayAsListOfCarousel(items: JsonArray): List<Carousel<T>> {
        val itemArray: ArrayList<Carousel<T>> = ArrayList()

        items.forEach {
            it.asJsonObject.let { itItemJsonObject ->
                val itTitle: String = itItemJsonObject[KEY_TITLE].asString
                val itDeepLink: String = itItemJsonObject[KEY_DEEP_LINK].asString
                val itOrder = itItemJsonObject[KEY_ORDER].asInt

                val itObjectArray = itItemJsonObject[KEY_OBJECTS].asJsonArray

                val arrayListParam: Type = TypeToken.getParameterized(ArrayList::class.java, T::class.java).type

                val objectList: List<T> = gson.fromJson(gson.toJson(itObjectArray), arrayListParam)

                itemArray.add(Carousel(
                    title = itTitle,
                    moreTitle = "",
                    deepLink = itDeepLink,
                    order = itOrder,
                    items = objectList,
                ))
            }
        }

        return itemArray
    }
}
