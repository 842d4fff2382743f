package app.pelnomex.support

import com.pelnomex.app.api_pelnomex.entity.FilterSelectableItemDto
import category.CategoryData

object FilterItemMapper {

    @JvmStatic
    fun toFilterItems(list: List<FilterSelectableItemDto>): ArrayList<CategoryData> {
        return list.map {
            CategoryData(
                id = it.id, value = it.value, image = it.fields.image
            )

        } as ArrayList

    }
}
