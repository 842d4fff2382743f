/*
 * Converts a raw list of categories into UI items through toUiItems.
 */
package com.pelnomex.app.ui_category.data

import mapper.toUiItems

internal object GetCategoriesMapper : Function1<List<*>, Any?> {
    override fun invoke(list: List<*>): Any? = toUiItems(list)
}
