package app.pelnomex.support

import category.CategoryData
import com.pelnomex.app.api_pelnomex.entity.FilterSelectableItemDto

/**
 * Order is kept, and each item's value becomes the title.
 */
internal fun List<FilterSelectableItemDto>.toSelectableItems(): List<CategoryData> {
    return map { item ->
        CategoryData(
            id = item.id,
            title = item.value,
            image = item.fields.image,
        )
    }
}

/** Each filter item becomes a CategoryData titled with its value, in the same order. */
fun toFilterItems(list: List<FilterSelectableItemDto>): ArrayList<CategoryData> {
    return list.map {
        CategoryData(
            id = it.id, title = it.value, image = it.fields.image
        )

    } as ArrayList

}
