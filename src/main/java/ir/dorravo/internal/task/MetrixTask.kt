/*
 * Builds WorkManager Data by putting each given key-value pair in order.
 */
package ir.dorravo.internal.task

import androidx.work.Data

internal fun taskDataOf(vararg pairs: kotlin.Pair<String, Any>): androidx.work.Data = Data.Builder().apply {
    for (pair in pairs)
        put(pair.first, pair.second)
}.build()
