package app.ui.support

import androidx.annotation.DrawableRes

/**
 * The action string decides the tap behaviour; with a null icon, no image is shown.
 */
data class Contact(val title: String, val action: String, @param:DrawableRes val icon: Int? = null) {
    /** The order SupportItems lists a line in: title, icon, action. */
    constructor(title: String, @DrawableRes icon: Int?, action: String) : this(title, action, icon)
}
