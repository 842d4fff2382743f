/*
 * MVI view model for the debug panel: handleEvent takes AudioEvent intents, updates DebugState and
 * emits PanelAction side effects such as Copy and PlayVideo. Volume fields hold defaults until
 * InitAudio reads the device; SetVolume then maps percentages onto the stream's range and may push
 * them to the system.
 */
package app.debugpanel

import android.content.Context
import android.media.AudioManager
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl as PreferencesImpl
import app.errors.UiIntent
import app.prefs.AppPreferences

class DebugPanelViewModel(
    preferences: PreferencesImpl,
    private val appPreferences: AppPreferences
) : MviViewModel<UiIntent, DebugState, PanelAction>() {

    /**
     * Alias for the base class's state, read afresh on every access.
     */
    private val _state get() = state

    /**
     * Starting state: volume 0 against a default max of 15 until InitAudio supplies the device
     * values.
     */
    override fun createReducer() = DebugState(
        volume = 0,
        maxVolume = 15,
        volumePercentage = 0,
        testHlsUrl = "https://www.filimo.com/movie/watch/m3u8/mof/yes/v/0" +
                "/usid/USER_SESSION_ID/uid/USER_ID/tot/1789803322/utp/3590238020/movie_uid" +
                "/kmgp4/movie_id/196865/devicetype/cafebazarmovies/domain//agentsdk/0/agentafcn/0/" +
                "issmart/0/hash_url/HASH_URL_PLACEHOLDER/hash_urlv2/" +
                "HASH_URL_V2_PLACEHOLDER/clires//skf/no/stost/yes/maost/yes/" +
                "as/137409/ref_res/5/kmgp4.m3u8?forceip=203.0.113.10",
    )

    fun handleEvent(event: UiIntent) {
        // Any intent that is not an AudioEvent throws ClassCastException here.
        event as AudioEvent
        when (event) {
            AudioEvent.TokenRequest -> {
                val token = appPreferences.prefs.getString("user_token", "") ?: ""
                sendAction(Copy(token))
            }

            is SetVolume -> {
                // The percentage is scaled to volume steps and truncated: 50% with max 15 gives
                // 7.5, so 7.
                val volume = (event.volume / 100f * _state.value.maxVolume).toInt()

                _state.value = _state.value.copy(volume = volume, volumePercentage = event.volume)

                // Without a context only the state changes; the system music stream is left as it
                // is.
                event.context?.let { context ->
                    (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                        .setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                }
            }

            is UpdateTestHlsUrl -> {
                _state.value = _state.value.copy(testHlsUrl = event.url)
            }

            AudioEvent.TestStream -> {
                // The trimmed URL is sent while state keeps the untrimmed text; blank input emits
                // nothing.
                _state.value.testHlsUrl.trim().let { url ->
                    if (url.isNotEmpty()) sendAction(PlayVideo(url))
                    else Unit
                }
            }

            is InitAudio -> {
                val audioManager =
                    event.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // The percentage comes from device values, for example 7 of 15 gives 46.6,
                // truncated to 46.
                _state.value = _state.value.copy(
                    volume = volume,
                    maxVolume = maxVolume,
                    volumePercentage = (volume.toFloat() / maxVolume * 100).toInt()
                )
            }
        }
    }
}
