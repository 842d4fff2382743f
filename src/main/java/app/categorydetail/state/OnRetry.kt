/*
 * BaseEvent carrying the id and title of an item to retry.
 */
package app.categorydetail.state

data class OnRetry(val id: String, val title: String) : BaseEvent()
