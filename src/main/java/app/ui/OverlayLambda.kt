/*
 * Three callbacks sharing one playing flag, chosen by mode. Mode 0 draws the content, then masks
 * it with a vertical gradient using DstIn. Transparent stops therefore hide the top, and black
 * stops keep the bottom. Mode 1 forwards the flag and a database to l0 and returns its result.
 * Other modes set the semantics state description and return Unit.
 */
package app.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

class OverlayLambda(
    private val playing: Boolean,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // Playing keeps more of the image: fully hidden above 40% and fully shown below
                // 75% of the height, against 55% and 85% when paused.
                val stops = if (playing) {
                    arrayOf(
                        0.0f to Color.Transparent,
                        0.4f to Color.Transparent,
                        0.75f to Color.Black
                    )
                } else {
                    arrayOf(
                        0.0f to Color.Transparent,
                        0.55f to Color.Transparent,
                        0.85f to Color.Black
                    )
                }
                scope.drawRect(
                    brush = Brush.verticalGradient(colorStops = *stops),
                    blendMode = BlendMode.DstIn
                )
            }
            1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l0(playing, p1 as SupportSQLiteDatabase)
            else -> {
                (p1 as SemanticsPropertyReceiver).stateDescription = if (playing) "playing" else "paused"
                Unit
            }
        }
    }
}
