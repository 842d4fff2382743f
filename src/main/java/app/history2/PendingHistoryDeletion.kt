/*
 * Id and title of a history item whose deletion is pending.
 */
package app.history2

data class PendingHistoryDeletion(val id: String, val title: String)
