/*
 * Binds a section to a callback, and invoking it calls onItemClick with that section.
 */
package com.pelnomex.app.ui_home.sections

import model.HomeSection

internal class HomeSectionClickAction(
    private val onItemClick: (HomeSection) -> Unit,
    private val section: HomeSection
) : () -> Unit {
    override fun invoke() = onItemClick(section)
}
