/*
 * An event, a BaseEvent subclass, carrying the chosen filter step.
 */
package app.categorydetail.state

import com.pelnomex.app.ui_category_detail.detail.FilterStep

data class OnChangeFilterStep(val step: FilterStep): BaseEvent()
