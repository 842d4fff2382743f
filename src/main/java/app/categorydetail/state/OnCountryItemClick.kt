/*
 * An event, a BaseEvent subclass, carrying the clicked country item.
 */
package app.categorydetail.state

import app.model.CountryFilterItem

data class OnCountryItemClick(val country: CountryFilterItem): BaseEvent()
