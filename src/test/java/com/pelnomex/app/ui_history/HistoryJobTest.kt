/*
 * Puts rows straight into AppDatabase2 and checks continue watching in two ways. The first case
 * drives HistoryViewModel: a delete hides the row from the state at once, UndoPendingDelete brings
 * it back, a second delete followed by AudioSubtitleBinder removes it from the database, and
 * ClearHistory empties both the table and the state. The second case opens MainActivity, goes to
 * the tab at index 3 and opens continue watching from there.
 */
package com.pelnomex.app.ui_history

import app.history.HistoryItemData
import app.history2.AudioSubtitleBinder
import app.history2.ClearHistory
import app.history2.DeleteHistoryItem
import app.history2.UndoPendingDelete
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import history.AppDatabase2
import history.HistoryEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Continue watching: the watched titles listed, a delete undone, a delete kept on leaving, the history cleared; the page from the start. */
class HistoryJobTest : AppJobTest() {
    @Test
    fun watchedTitlesAreListedDeletedWithUndoAndCleared() {
        val dao = koin.get<AppDatabase2>()
        runBlocking {
            for ((id, name) in listOf("m101" to "First", "s201" to "Second")) {
                dao.insert(HistoryEntry(id, name, 5_400_000, 600_000, null, null, null, "http://localhost/$id.m3u8", null, "Drama", "MOVIE", null, null))
            }
        }
        // Reads the ids currently in the table, sorted, independently of the view model's state.
        fun stored() = runBlocking { dao.getAllHistory().first() }.map { it.id }.sorted()
        val history = koin.get<HistoryViewModel>()
        awaitValue { history.state.value.historyItems.takeIf { it.size == 2 } }

        history.onIntent(DeleteHistoryItem("m101"))
        // Checked without waiting: the delete has already changed the listed items by the time
        // onIntent returns.
        assertEquals(listOf("s201"), history.state.value.historyItems.map { (it as HistoryItemData).id })
        history.onIntent(UndoPendingDelete)
        assertEquals(2, history.state.value.historyItems.size)

        history.onIntent(DeleteHistoryItem("m101"))
        // Sent after the delete, this is what turns the pending delete into a stored one, after
        // which the table keeps only s201.
        history.onIntent(AudioSubtitleBinder)
        awaitValue { stored().takeIf { it == listOf("s201") } }

        history.onIntent(ClearHistory)
        awaitValue { stored().takeIf { it.isEmpty() } }
        // The listed items must empty too, not only the table.
        awaitValue { history.state.value.historyItems.takeIf { it.isEmpty() } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun profilesContinueWatchingShowsTheCardAndGoesBack() {
        runBlocking {
            // 5_400_000 and 600_000 ms are 90 and 10 minutes, which the card shows as ۱۰ از ۹۰
            // دقیقه.
            koin.get<AppDatabase2>().insert(HistoryEntry("m101", "بندر سرد", 5_400_000, 600_000, null, null, null,
                "http://localhost/m101.m3u8", null, "Drama", "MOVIE", null, null))
        }
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        app.tab(3)
        app.click("ادامه تماشا")
        // The card: the title and the time watched, in Persian digits, under the header's title.
        assertTrue(app.texts().toString(), app.waitFor("۱۰ از ۹۰ دقیقه"))
        assertTrue(app.texts().toString(), "بندر سرد" in app.texts() && "ادامه تماشا" in app.texts())
        // پشتیبانی belongs to the page behind, so its absence shows the history page covers it,
        // and its return after history_back shows the way back works.
        assertFalse("پشتیبانی" in app.texts())
        app.click("history_back")
        assertTrue(app.texts().toString(), app.waitFor("پشتیبانی"))
    }
}
