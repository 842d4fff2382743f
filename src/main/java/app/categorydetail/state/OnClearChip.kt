/*
 * An event, a BaseEvent subclass, carrying the chip to clear.
 */
package app.categorydetail.state

import app.category.filter.ChipsListData

data class OnClearChip(val chip: ChipsListData): BaseEvent()
