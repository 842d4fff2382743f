/*
 * Builds a ModuleInitializer from a fixed set of player, playback-reporting, UI-state and network
 * values each time it is invoked as a function of a DisposableEffectScope.
 */
package app.player.options

import android.app.Activity
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.network.constants.PlaybackStats
import app.player.source.SourceHolder
import com.pelnomex.app.core.network.NetworkMonitor

class EffectFactory(
    private val context: Activity,
    private val mediaId: Int,
    private val movieList: MutableState<List<MovieSchemaSlim>?>,
    private val playbackReporter: PlaybackStats,
    private val scope: L9.w,
    private val uiState: MutableState<Boolean>,
    private val urlState: SourceHolder,
    private val player: String,
    private val episodePos: String,
    private val isHls: Boolean,
    private val networkDetector: NetworkMonitor
) : (DisposableEffectScope) -> ModuleInitializer {

    /**
     * The DisposableEffectScope argument is ignored; this.scope is needed because the parameter
     * shadows the constructor field of the same name, and that field (the L9.w value) is what gets
     * passed on.
     */
    override fun invoke(scope: DisposableEffectScope): ModuleInitializer {
        return ModuleInitializer(context, mediaId, movieList, playbackReporter, this.scope, uiState, urlState, player, episodePos, isHls, networkDetector)
    }
}
