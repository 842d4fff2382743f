/*
 * Search intent carrying the chip for a clear click, built by SearchEventDispatcher.clearChips.
 */
package app.search.state

import app.search.chips.ChipsListData

data class OnClearChipsClick(
    val chip: ChipsListData
) : SearchIntent()
