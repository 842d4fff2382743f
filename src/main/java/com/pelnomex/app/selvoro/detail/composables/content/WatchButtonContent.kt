/*
 * Draws the inside of the watch button as a row slot. While loading is true it shows a 24dp white
 * spinner; otherwise it shows a play icon with 8dp horizontal padding followed by the bold watch
 * label. The loading flag is fixed when the object is built, and the layout builds a new instance
 * on every composition. Trace start and end calls bracket the body only while a trace is running.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

// Watch button content: a progress spinner while loading, otherwise the play icon and label.
internal class WatchButtonContent(private val loading: Boolean) : (RowScope, Composer, Int) -> Unit {
	override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
		// When (changed and 0x51) equals 16 and the composer is skipping, the whole group is
		// skipped; for example, changed = 16 skips, while changed = 17 runs.
		if (changed and 0x51 == 16 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		// The start call is made only while tracing is active. It must be paired with the end call
		// below, which uses the same guard.
		if (isTraceInProgress()) {
			traceEventStart(1207048854, changed, -1, "com.pelnomex.app.selvoro.detail.composables.content.MovieContent.<anonymous>.<anonymous> (MovieContent.kt:72)")
		}
		val content: @Composable () -> Unit = {
			if (loading) {
				// Each branch opens its own replaceable group with a different key, so flipping
				// loading swaps the spinner for the icon and label instead of reusing its slots.
				composer.startReplaceableGroup(-1058805171)
				val watchLoadingModifier = Modifier.size(24.dp)
				CircularProgressIndicator(modifier = watchLoadingModifier, color = Color.White)
				composer.endReplaceableGroup()
			} else {
				composer.startReplaceableGroup(-1058805016)
				val watchIconPainter = painterResource(R.drawable.ic_play)
				val watchIconModifier = Modifier.padding(horizontal = 8.dp)
				Icon(
					painter = watchIconPainter,
					contentDescription = "watch",
					modifier = watchIconModifier
				)
				val watchText = stringResource(R.string.watch)
				val watchFontFamily = AppFonts.fontFamily
				val watchFontWeight = FontWeight.Companion.Bold
				Text(
					text = watchText,
					fontWeight = watchFontWeight,
					fontFamily = watchFontFamily
				)
				composer.endReplaceableGroup()
			}
		}
		// The cast lets the composable lambda run with this call's composer.
		@Suppress("UNCHECKED_CAST")
		(content as (Composer, Int) -> Unit)(composer, 0)
		// This closes the trace section opened above, under the same condition.
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
