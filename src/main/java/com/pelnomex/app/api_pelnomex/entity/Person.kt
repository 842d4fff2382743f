/*
 * Gson-mapped person whose JSON value becomes name, reusing crew field and binding types;
 * carousels default to an empty list in Kotlin constructor calls.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as ApiField

data class Person(
    @ApiField("id") val id: String,
    @ApiField("value") val name: String,
    @ApiField("fields") val fields: Crew.CrewFields,
    @ApiField("bindings") val bindings: Crew.CrewBindings,
    @ApiField("items") val items: List<CarouselEntry>,
    @ApiField("carousels") val carousels: List<DynamicContent<CarouselEntry>> = emptyList()
)
