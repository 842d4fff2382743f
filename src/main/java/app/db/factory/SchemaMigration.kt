/*
 * Applies one step of a Room schema change, with the body chosen by variant rather than by the
 * start and end versions given to Migration. Variant 0 creates history, variant 1 adds columns to
 * it, variants 2 and 3 rebuild it by copying into history_new, dropping the old table and
 * renaming, and variant 4 and every other value add NOT NULL columns to watch_time. The rebuilds
 * keep exactly the thirteen history columns that SchemaOpenDelegate validates.
 */
package app.db.factory

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * start and end go only to Migration; nothing checks that variant fits them, so the caller must
 * pair each version range with its body.
 */
class SchemaMigration(
    start: Int,
    end: Int,
    val variant: Int
) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            // IF NOT EXISTS makes this a no-op when history already exists, even with different
            // columns.
            0 -> database.execSQL(
                """
CREATE TABLE IF NOT EXISTS `history` (
    `id` TEXT NOT NULL,
    `name` TEXT NOT NULL,
    `movieLength` INTEGER NOT NULL,
    `watchedLength` INTEGER NOT NULL,
    `season` INTEGER,
    `episode` INTEGER,
    `imageUrl` TEXT,
    PRIMARY KEY(`id`)
)
""".trimIndent()
            )
            1 -> {
                // Each ADD COLUMN throws if that column already exists, skipping the rest;
                // existing rows read NULL in every new column.
                listOf(
                    "ALTER TABLE `history` ADD COLUMN `videoUri` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `subtitleUri` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `genres` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `type` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `downloadLinks` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `episodeNumber` INTEGER",
                    "ALTER TABLE `history` ADD COLUMN `allEpisodesIds` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `allEpisodesVideoUris` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `allEpisodesDownloadLinks` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `allEpisodesSeasonTitles` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `allEpisodesSeasonIndices` TEXT",
                    "ALTER TABLE `history` ADD COLUMN `isTv` INTEGER"
                ).forEach { database.execSQL(it) }
            }
            2 -> {
                database.execSQL(
                    """
CREATE TABLE IF NOT EXISTS `search_query` (
    `text` TEXT NOT NULL,
    `createdAt` INTEGER NOT NULL,
    PRIMARY KEY(`text`)
)
""".trimIndent()
                )
                // The rebuild keeps only these columns, so columns from variant 1 such as isTv are
                // discarded, and seriesPlayerData is added.
                database.execSQL(
                    """
CREATE TABLE IF NOT EXISTS `history_new` (
    `id` TEXT NOT NULL,
    `name` TEXT NOT NULL,
    `movieLength` INTEGER NOT NULL,
    `watchedLength` INTEGER NOT NULL,
    `season` INTEGER,
    `episode` INTEGER,
    `imageUrl` TEXT,
    `videoUri` TEXT,
    `subtitleUri` TEXT,
    `genres` TEXT,
    `type` TEXT,
    `downloadLinks` TEXT,
    `seriesPlayerData` TEXT,
    PRIMARY KEY(`id`)
)
""".trimIndent()
                )
                // A plain INSERT fails on a duplicate id, which can only come from rows already in
                // history_new.
                database.execSQL(
                    """
INSERT INTO `history_new`
    (`id`, `name`, `movieLength`, `watchedLength`, `season`, `episode`,
     `imageUrl`, `videoUri`, `subtitleUri`, `genres`, `type`, `downloadLinks`, `seriesPlayerData`)
SELECT
    `id`, `name`, `movieLength`, `watchedLength`, `season`, `episode`,
    `imageUrl`, `videoUri`, `subtitleUri`, `genres`, `type`, `downloadLinks`, NULL
FROM `history`
""".trimIndent()
                )
                // history must be dropped first, because renaming to an existing table name fails.
                database.execSQL("DROP TABLE `history`")
                database.execSQL("ALTER TABLE `history_new` RENAME TO `history`")
            }
            3 -> {
                database.execSQL(
                    """
CREATE TABLE IF NOT EXISTS `history_new` (
    `id` TEXT NOT NULL,
    `name` TEXT NOT NULL,
    `movieLength` INTEGER NOT NULL,
    `watchedLength` INTEGER NOT NULL,
    `season` INTEGER,
    `episode` INTEGER,
    `imageUrl` TEXT,
    `videoUri` TEXT,
    `subtitleUri` TEXT,
    `genres` TEXT,
    `type` TEXT,
    `downloadLinks` TEXT,
    `seriesPlayerData` TEXT,
    PRIMARY KEY(`id`)
)
""".trimIndent()
                )
                // Copy seriesPlayerData only if the old table already has that column
                val hasColumn = database.query("PRAGMA table_info(`history`)", emptyArray<Any?>()).use { c ->
                    val nameIdx = c.getColumnIndexOrThrow("name")
                    val names = buildList<String> {
                        while (c.moveToNext()) add(c.getString(nameIdx))
                    }
                    names.any { col -> col == "seriesPlayerData" }
                }
                val selectCols = if (hasColumn)
                    "`id`, `name`, `movieLength`, `watchedLength`, `season`, `episode`,\n" +
                        "    `imageUrl`, `videoUri`, `subtitleUri`, `genres`, `type`, `downloadLinks`, " +
                        "`seriesPlayerData`"
                else
                    "`id`, `name`, `movieLength`, `watchedLength`, `season`, `episode`,\n" +
                        "    `imageUrl`, `videoUri`, `subtitleUri`, `genres`, `type`, `downloadLinks`, NULL"
                // OR IGNORE skips ids already in history_new instead of aborting; both select
                // lists give thirteen values in target order.
                database.execSQL(
                    "INSERT OR IGNORE INTO `history_new`\n" +
                        "    (`id`, `name`, `movieLength`, `watchedLength`, `season`, `episode`,\n" +
                        "     `imageUrl`, `videoUri`, `subtitleUri`, `genres`, `type`, `downloadLinks`, " +
                        "`seriesPlayerData`)\nSELECT\n    $selectCols\nFROM `history`"
                )
                database.execSQL("DROP TABLE `history`")
                database.execSQL("ALTER TABLE `history_new` RENAME TO `history`")
            }
            4 -> {
                // SQLite needs a non-null default to add a NOT NULL column, so existing rows get
                // 0; watch_time must already exist.
                listOf(
                    "ALTER TABLE `watch_time` ADD COLUMN `duration` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `watch_time` ADD COLUMN `isCompleted` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `watch_time` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0"
                ).forEach { database.execSQL(it) }
            }
            else -> {
                // Reached for any variant outside 0 to 4, including negatives.
                listOf(
                    "ALTER TABLE `watch_time` ADD COLUMN `ratingPromptPending` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `watch_time` ADD COLUMN `hasRated` INTEGER NOT NULL DEFAULT 0"
                ).forEach { database.execSQL(it) }
            }
        }
    }
}
