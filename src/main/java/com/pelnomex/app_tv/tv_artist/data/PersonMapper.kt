package com.pelnomex.app_tv.tv_artist.data

import artist.ArtistData
import artist.ArtistMovieData
import com.pelnomex.app.api_pelnomex.entity.Person

/** The artist page of a tag: name, image, biography and the titles of its carousels. */
internal fun Person.toDomain(): ArtistData = ArtistData(
    name,
    fields.image,
    fields.biography,
    ArrayList(carousels.flatMap { carousel ->
        carousel.items.map { entry ->
            ArtistMovieData(entry.id, entry.title, entry.thumbnailUrl, carousel.renderType.objectType == "SERIES")
        }
    })
)
