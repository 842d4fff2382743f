/*
 * Wraps a slider model as one home section.
 */
package tvhome.model

import app.encoding2.HomeSection
import ui.SliderModel

data class Banner(val data: SliderModel) : HomeSection()
