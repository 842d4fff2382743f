/*
 * Groups a category's programs list with an optional slider list, read from the programs and
 * sliderPrograms keys.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

data class CategoryItemDto(
    @field:JsonKey("programs")
    val program: List<ProgramDto>,
    @field:JsonKey("sliderPrograms")
    val slider: List<SliderProgramsDto>?,
)
