/*
 * Immutable set of values for a media header: images, titles, age, genres, rating, length, media
 * type, origin, wishlist flag and download list. The nullable fields may be absent, while main
 * image, title, genres, country and year must be given.
 */
package app.ui

import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import download.DownloadList

data class MovieHeaderData(
    val mainImage: String,
    val backgroundImage: String?,
    val title: String,
    val englishTitle: String?,
    val logoSubtitle: String?,
    val age: String?,
    val isWishList: Boolean,
    val genres: ArrayList<Genre>,
    val imdbRate: String?,
    val rates: Double?,
    val lengthTime: String?,
    val mediaType: MediaType,
    val countyCreated: String,
    val yearCreated: String,
    val downloadItems: DownloadList?
)
