/*
 * Stores key/value pairs in a local SQLite database, reading text values from one table and long
 * values from a second table that shares the same key and value columns. The public getters call
 * synchronized private readers, which go through getValueFromTable to getValueFromDb. That opens
 * the readable database, checks that the table exists, queries one row by key and reads the value
 * column as text or long depending on the table. Read errors become null and then the caller's
 * default, and an SQLiteException during the query also deletes the database file. A version
 * change in either direction drops and recreates the text table.
 */
package ir.dorravo.utils

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import ir.dorravo.internal.log.Mlog
import java.io.File

internal class DBUtils(context: Context) :
    SQLiteOpenHelper(
        context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION
    ) {

    companion object {
        /**
         * Raising this number makes onUpgrade run on existing installs, and any new version above
         * 1 drops the text table, so its stored values are lost.
         */
        private const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "ir.dorravo.sdk"

        private const val STORE_TABLE_NAME = "store"

        private const val KEY_FIELD = "key"
        private const val VALUE_FIELD = "value"

        /**
         * The key is the primary key, so each key maps to at most one row, and the value may be
         * NULL.
         */
        private const val CREATE_STORE_TABLE = ("CREATE TABLE IF NOT EXISTS " + STORE_TABLE_NAME
                + " ( " + KEY_FIELD + " TEXT PRIMARY KEY NOT NULL, " + VALUE_FIELD
                + " TEXT" + ");")

        /**
         * Reads against this name go through tableExist first, so an absent table yields null
         * instead of a query error.
         */
        private const val LONG_STORE_TABLE_NAME = "long_store"
    }

    /**
     * Resolved once at construction, and delete() removes the file at this path.
     */
    private val file: File = context.applicationContext.getDatabasePath(DATABASE_NAME)

    /**
     * Deletes the database file. A failure caused by missing access rights is only logged.
     */
    private fun delete() = try {
        // file.delete() returns a Boolean while the catch branch returns Unit, so callers get no
        // usable result from delete().
        file.delete()
    } catch (e: SecurityException) {
        Mlog.error("Utils", "Database delete failed")
    }

    /**
     * The cast holds because getValueFromDb reads this table's column with getLong, and a missing
     * row or table gives null, which Long? accepts.
     */
    @Synchronized
    private fun getLongValue(key: String) = getValueFromTable(LONG_STORE_TABLE_NAME, key) as Long?

    @Synchronized
    private fun getValue(key: String) = getValueFromTable(STORE_TABLE_NAME, key) as String?

    /**
     * Get an `Any` object, The result should be casted to a
     * default primitive data type.
     *
     * @param tableName name of the table to query
     * @param key of the value to search
     * @return an `Any` object, result of querying the database, null otherwise
     */
    @Synchronized
    private fun getValueFromDb(tableName: String, key: String): Any? {
        // Stays null when the table is absent, no row matches, or any step throws.
        var value: Any? = null

        try {
            var cursor: Cursor? = null
            // Getting the database may first run onCreate, onUpgrade or onDowngrade, and a failure
            // there is absorbed by the outer Throwable catch.
            val db = readableDatabase

            if (!tableExist(db, tableName))
                return null

            try {
                cursor = db.query(
                    tableName,
                    arrayOf(KEY_FIELD, VALUE_FIELD),
                    "$KEY_FIELD = ?",
                    arrayOf(key),
                    null, null, null, null
                )

                if (cursor.moveToFirst()) {
                    // Index 1 is VALUE_FIELD because the projection lists KEY_FIELD first. The
                    // type is chosen by table name: the text table yields a String and any other
                    // table a Long, so a row ("x", 42) in the long table returns 42L.
                    value = if (tableName == STORE_TABLE_NAME) cursor.getString(1)
                    else cursor.getLong(1)
                }
            } catch (e: Exception) {
                Mlog.error("Utils", "getValue from $tableName failed")
                // A broken database is removed
                if (e is SQLiteException)
                    // Only SQLite errors remove the database file; other exceptions are logged and
                    // leave the value null.
                    delete()
            } finally {
                // Closing in finally releases the cursor even when reading it threw.
                if (cursor != null && !cursor.isClosed)
                    cursor.close()
            }
        } catch (th: Throwable) {
            // Any failure while opening the database results in a null value
        }
        return value
    }

    /**
     * All synchronized members lock the same instance and are re-entrant, so this nested call from
     * the getters does not block itself.
     */
    @Synchronized
    private fun getValueFromTable(tableName: String, key: String): Any? =
        getValueFromDb(tableName, key)

    /**
     * A RuntimeException from the read or cast becomes null, and any null, including a stored
     * NULL, falls back to default.
     */
    fun getStringValue(key: String, default: String?): String? {
        return try {
            getValue(key)
        } catch (ex: RuntimeException) {
            null
        } ?: default
    }

    /**
     * The stored Long is narrowed with toInt(), which keeps only the low 32 bits, so 4294967297L
     * becomes 1.
     */
    fun getIntValue(key: String, default: Int): Int {
        return try {
            getLongValue(key)
        } catch (ex: RuntimeException) {
            null
        }?.toInt() ?: default
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_STORE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Reached through onDowngrade, where the old version is always higher, so every downgrade
        // resets the table.
        if (oldVersion > newVersion) {
            Mlog.error(
                "Utils",
                "Database onUpgrade called with invalid oldVersion and newVersion"
            )
            resetDatabase(db)
            return
        }

        // Only moves to version 1 or below skip the reset; with DATABASE_VERSION at 2, every
        // upgrade reaches resetDatabase.
        if (newVersion <= 1) return
        resetDatabase(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    private fun resetDatabase(db: SQLiteDatabase) {
        // Only the text table is dropped, and onCreate recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS $STORE_TABLE_NAME")
        onCreate(db)
    }

    private fun tableExist(dbHelper: SQLiteDatabase, tableName: String): Boolean {
        // DISTINCT collapses several schema entries for the same table, such as indexes, into one
        // row, so any count above zero means the table exists.
        val cursor: Cursor? = dbHelper.rawQuery(
            "select DISTINCT tbl_name from sqlite_master where tbl_name = '$tableName'",
            null
        )
        if (cursor != null) {
            val count = cursor.count
            cursor.close()
            if (count > 0) return true
        }
        return false
    }
}
