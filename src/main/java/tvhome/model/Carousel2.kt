/*
 * Wraps a list model as one home section.
 */
package tvhome.model

import app.encoding2.HomeSection
import ui.ListModel

data class Carousel(val data: ListModel) : HomeSection()
