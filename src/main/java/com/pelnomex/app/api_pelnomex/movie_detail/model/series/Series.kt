/*
 * Full detail for one series: base details, metadata, related programs, interactions and episodes
 * grouped by season. Gson fills it from the series object nested under Data within SeriesModel.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series

import com.google.gson.annotations.SerializedName as ApiField

import com.pelnomex.app.api_pelnomex.movie_detail.model.BaseDetails
import com.pelnomex.app.api_pelnomex.movie_detail.model.ProgramInteractions
import com.pelnomex.app.api_pelnomex.movie_detail.model.RelatedPrograms
import com.pelnomex.app.api_pelnomex.movie_detail.model.UserInteractions

data class Series(
    @ApiField("baseDetails") val baseDetails: BaseDetails,
    @ApiField("firstEpisodeLink") val firstEpisodeLink: String,
    @ApiField("metadata") val metadata: Metadata,
    @ApiField("moreFromDirector") val moreFromDirector: RelatedPrograms?,
    @ApiField("relatedPrograms") val relatedPrograms: RelatedPrograms,
    @ApiField("seasons") val seasons: Map<String,List<Episode>>,
    @ApiField("userInteractions") val userInteractions: UserInteractions?,
    @ApiField("programInteractions") val programInteractions: ProgramInteractions?,
)
