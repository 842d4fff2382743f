/*
 * History event asking for the item with this id to be removed.
 */
package app.history2

data class DeleteHistoryItem(val id: String) : HistoryEvent()
