/*
 * Maps one category response into a list of screen rows: an optional slider row first, then one
 * program row per program, in the response's order.
 */
package com.pelnomex.app.ui_category_detail.data

import com.pelnomex.app.data.entity.CategoryItemDto
import program.ProgramItem
import row.ProgramRow
import row.SliderRow
import slider.SliderData
import slider.SliderItem

internal class SearchV2Mapper(
    private val type: Int?
) : Function1<CategoryItemDto, Object> {
    /**
     * For example, type 0 with two sliders and three programs gives four rows, with the slider row
     * first; type null or 1 gives only the three program rows.
     */
    override operator fun invoke(dto: CategoryItemDto): Object {
        val items = mutableListOf<Any>()
        // The slider row is only shown for type 0
        if ((type == 0) && !dto.slider.isNullOrEmpty()) {
            // All sliders share one SliderRow; a type of SERIES in any letter case, such as
            // series, sets isSeries.
            items.add(
                SliderRow(
                    SliderData(
                        dto.slider!!.map { slider ->
                            SliderItem(
                                id = slider.id,
                                title = slider.title,
                                image = slider.image,
                                isSeries = slider.type.equals("SERIES", ignoreCase = true)
                            )
                        }
                    )
                ),
            )
        }
        // The row list is returned as a plain Object, so callers must cast it back.
        return items.apply {
            dto.program.forEach { program ->
                add(
                    ProgramRow(
                        data = ProgramItem(
                            id = program.id,
                            title = program.title,
                            image = program.image,
                            score = "${program.imdb}",
                            isSeries = program.type.equals("SERIES", ignoreCase = true)
                        )
                    )
                )
            }
        } as Object
    }
}
