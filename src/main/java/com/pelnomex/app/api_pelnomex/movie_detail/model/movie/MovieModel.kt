/*
 * Models one movie as parsed from JSON. The baseDetails, metadata and relatedPrograms sections are
 * typed non-null, while moreFromDirector and both interaction blocks may be null.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.movie

import com.google.gson.annotations.SerializedName as a_2
import com.pelnomex.app.api_pelnomex.movie_detail.model.BaseDetails
import com.pelnomex.app.api_pelnomex.movie_detail.model.ProgramInteractions
import com.pelnomex.app.api_pelnomex.movie_detail.model.RelatedPrograms
import com.pelnomex.app.api_pelnomex.movie_detail.model.UserInteractions

/**
 * moreFromDirector and relatedPrograms share the RelatedPrograms type, so both lists of other
 * programs parse the same way.
 */
data class MovieModel(
    @field:a_2("baseDetails")         val baseDetails: BaseDetails,
    @field:a_2("link")                val link: String,
    @field:a_2("metadata")            val metadata: Metadata,
    @field:a_2("moreFromDirector")    val moreFromDirector: RelatedPrograms?,
    @field:a_2("programInteractions") val programInteractions: ProgramInteractions?,
    @field:a_2("userInteractions")    val userInteractions: UserInteractions?,
    @field:a_2("relatedPrograms")     val relatedPrograms: RelatedPrograms
)
