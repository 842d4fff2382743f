/*
 * List entry wrapping SliderData that spans several grid columns.
 */
package app.categorydetail.state

import app.toolbar.SliderData

data class Slider(val data: SliderData) : ListItemState()
