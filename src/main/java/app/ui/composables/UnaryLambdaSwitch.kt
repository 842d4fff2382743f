/*
 * Adapts an incoming value to one wrapped single-argument function, idGetter, according to
 * destination. Most cases cast the value, pass it on and return Unit. Cases 1 and 2 instead hand
 * idGetter and the cast value to LibraryCalls.call and return its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.ui.composables

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement
import app.core.LibraryCalls
import home2.Genre2

/**
 * Any destination outside 0 to 7 takes the last branch, which, like case 7, expects a String.
 */
class UnaryLambdaSwitch(val idGetter: Function1<Any?, Any?>, val destination: Int) : (Any?) -> Any? {
    override fun invoke(statement: Any?): Any? {
        return when (destination) {
            0 -> {
                val coordinates = statement as LayoutCoordinates
                // The function receives the node's bounds in root coordinates, not the coordinates
                // object itself.
                val rect = coordinates.boundsInRoot()
                idGetter.invoke(rect)
                Unit
            }
            // Returns whatever LibraryCalls.call returns, given a class, a member name, idGetter
            // and the argument cast to SnapshotIdSet.
            1 -> LibraryCalls.call(Class.forName("androidx.compose.runtime.snapshots.SnapshotKt"), "takeNewSnapshot\$lambda\$0", idGetter, statement as SnapshotIdSet)
            // Same pattern as case 1, with RoomRawQuery as the class and the argument cast to
            // SQLiteStatement.
            2 -> LibraryCalls.call(RoomRawQuery::class.java, "bindingFunction\$lambda\$1", idGetter, statement as SQLiteStatement)
            3 -> {
                // toInt truncates toward zero: 2.9f becomes 2, -1.5f becomes -1, and NaN becomes
                // 0.
                idGetter.invoke((statement as Float).toInt())
                Unit
            }
            4 -> {
                // Cases 4 and 5 do the same thing, and a null argument fails the non-null Boolean
                // cast.
                idGetter.invoke(statement as Boolean)
                Unit
            }
            5 -> {
                idGetter.invoke(statement as Boolean)
                Unit
            }
            6 -> {
                idGetter.invoke(statement as Genre2)
                Unit
            }
            7 -> {
                idGetter.invoke(statement as String)
                Unit
            }
            else -> {
                idGetter.invoke(statement as String)
                Unit
            }
        }
    }
}
