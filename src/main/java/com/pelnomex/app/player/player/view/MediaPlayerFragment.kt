/*
 * Runs a full-screen video player that reads a MediaPlayerConfig from the fragment arguments,
 * builds an ExoPlayer with an optional ads loader and hands it to a PlaybackPresenter that loads
 * the stream. onActivityCreated must run first, because it sets the lateinit config, the
 * fullscreen controller and the picture-in-picture controller. After that, the lifecycle callbacks
 * decide when play() runs and when the presenter releases the player. The companion's
 * seekPositionMs is the shared resume position: it is seeded from the config, updated through a
 * presenter callback and written to the repository in onStop. Watch time is bucketed and reported
 * to analytics, then cleared.
 */
package com.pelnomex.app.player.player.view

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.pelnomex.app.R
import com.pelnomex.app.player.player.model.AdControlView
import com.pelnomex.app.player.player.model.CustomPlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import e1.ChangeSettingsClickListener
import e1.PlayerHolder
import g1.PipModeListener
import ir.dorravo.Metrix
import j0.WatchTimeEntity
import j7.CategoryDetailCompanion
import k0.PlayerRepository
import k3.SimpleExoPlayer
import k3.h_2
import f1.PlaybackPresenter
import g0.AppAnalytics
import h1.FullscreenController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p3.ImaAdsLoader
import t.PictureInPictureController
import v4.DefaultTrackSelector
import m4.CaptionStyleCompat
import java.util.HashMap

/**
 * Playback starts in onStart from API 24, and below it only when picture-in-picture is enabled;
 * otherwise it starts in onResume. Below API 24 the player is released in onPause unless the
 * activity is in picture-in-picture, and it is always released in onStop.
 */
@AndroidEntryPoint
class MediaPlayerFragment : Hilt_MediaPlayerFragment(), PipModeListener {

    /**
     * Used only in onStop, so the watch-time database write happens off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var pictureInPictureController: PictureInPictureController

    /**
     * Makes the resume dialog appear at most once per fragment instance, even though play() runs
     * again on every start or resume.
     */
    private var watchDialogShown = false

    @Inject
    lateinit var repository: PlayerRepository

    private var previousOrientation = -1
    /**
     * The same instance answers the API-level checks in the lifecycle callbacks and is passed to
     * both the fullscreen and picture-in-picture controllers.
     */
    private val deviceUtils = CategoryDetailCompanion(0)
    /**
     * These lazy lookups call requireView, so they only work once onCreateView has returned the
     * layout; the first access is in onActivityCreated.
     */
    val playerView: PlayerView by lazy { requireView().findViewById<PlayerView>(R.id.player_view) }
    private val exoSubtitles: SubtitleView by lazy {
        requireView().findViewById<SubtitleView>(R.id.exo_subtitles)
    }
    private val exoController: CustomPlayerControlView by lazy {
        requireView().findViewById<CustomPlayerControlView>(R.id.exo_controller)
    }

    private val exoAdController: AdControlView by lazy {
        requireView().findViewById<AdControlView>(R.id.exo_ad_controller)
    }
    private val exoOverlay: View by lazy { requireView().findViewById<View>(R.id.exo_overlay) }

    /**
     * The first callback sends back presses to the activity's dispatcher. The second stores the
     * position the presenter reports into seekPositionMs, which is the value onStop saves.
     */
    private val mediaPlayerPresenter: PlaybackPresenter = PlaybackPresenter(this, {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }, {
        seekPositionMs = it.toLong()
    })
    private lateinit var mediaPlayerConfig: MediaPlayerConfig
    private lateinit var fullscreenController: FullscreenController
    private lateinit var videoUri: Uri
    private var subtitleUri: Uri? = null
    private var previousWindowMode = -1

    private var player: ImaAdsLoader? = null
    /**
     * Each call builds a fresh track selector and ExoPlayer and releases the previous ads loader,
     * so repeated start/stop cycles do not stack loaders.
     */
    fun play() {
        val trackSelector = DefaultTrackSelector(requireContext())
        val exoPlayer = SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector).build()

        player?.release()

        // The source's cookie is parsed as the ads URI; an ads loader is created and bound to the
        // new ExoPlayer only when that string is non-empty.
        mediaPlayerConfig?.source?.cookie?.let { streamUrl ->
            if(!TextUtils.isEmpty(streamUrl)) {
                player = ImaAdsLoader(requireContext(),Uri.parse(streamUrl)).also {
                    it.setPlayer(exoPlayer)
                }
            }
        }

        val pipController = PictureInPictureController(requireContext(), player)
        // Setting the presenter as the holder's listener routes player events back to the
        // presenter.
        mediaPlayerPresenter.playerHolder = PlayerHolder(
            player = exoPlayer,
            pipController = pipController,
            trackSelector = trackSelector
        ).also { it.listener = mediaPlayerPresenter }
        exoController.setExternalControlsListener(mediaPlayerPresenter)
        exoController.setMode(mediaPlayerConfig.playerMode)
        exoController.setTitle(mediaPlayerConfig.source.title)

        exoController.findViewById<View>(R.id.change_settings_button).apply {
            visibility = View.VISIBLE
            this.setOnClickListener(
                ChangeSettingsClickListener(exoController, 5)
            )
        }
        // Opening markers are passed to the controls only when the source provides them.
        mediaPlayerConfig?.source?.startPosition?.let { exoController.setOpeningStart(it) }
        mediaPlayerConfig?.source?.endPosition?.let { exoController.setOpeningEnd(it) }

        // The ad controls start hidden and are only wired up when an ads loader exists.
        exoAdController.apply {
            visibility = View.GONE
            this@MediaPlayerFragment.player?.let {
                this.setImaAdsLoader(it)
                this.setListener(CategoryDetailCompanion(0))
            }
        }

        playerView.apply {
            mediaPlayerPresenter.playbackState.position = seekPositionMs
            player = mediaPlayerPresenter.playerHolder?.player
        }

        videoUri = Uri.parse(mediaPlayerConfig.source.videoUrl)
        // The subtitle URI comes from the source's thumbnailUrl and stays null when that field is
        // null.
        subtitleUri =
            mediaPlayerConfig.source.thumbnailUrl?.let { Uri.parse(mediaPlayerConfig.source.thumbnailUrl) }

        // Every play() call enters fullscreen again and forces landscape.
        this@MediaPlayerFragment.fullscreenController.apply {
            enter()
            (context as FragmentActivity).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            )
            isFullscreen = true
        }

        // With a saved position of 45000 ms, the stream is first loaded with isInWindowMode false
        // and the dialog is shown once. Its first callback clears the position and reloads at 0.
        // Its second callback reloads at the kept position. A position of 500 ms is below the 1000
        // ms threshold, so the stream loads directly.
        if (seekPositionMs >= 1000 && !watchDialogShown) {
            watchDialogShown = true
            mediaPlayerPresenter.load(videoUri, subtitleUri, isInWindowMode = false)
            val dialogFragment = WatchTimeDialogFragment({
                seekPositionMs = 0
                mediaPlayerPresenter.playerHolder?.let {
                    // The seek only happens when the holder is ready; the reload below passes
                    // position 0 either way.
                    if (it.isReady) (it.player as h_2).apply {
                        seekTo(m(), 0)
                    }
                }
                mediaPlayerPresenter.load(videoUri, subtitleUri, isInWindowMode = true, position = 0)
            }, {
                mediaPlayerPresenter.load(videoUri, subtitleUri, isInWindowMode = true)
            })
            dialogFragment.show(childFragmentManager, WatchTimeDialogFragment::class.java.name)
        } else {
            mediaPlayerPresenter.load(videoUri, subtitleUri, isInWindowMode = true)
        }

        // This check runs after the stream has been loaded, so a missing AppAnalytics instance
        // throws only after playback has been set up.
        if (AppAnalytics.instance == null)
            throw java.lang.Exception("AppAnalytics is not initialized yet, call init() in your main application class");

        // Because these are string templates, a null title or type is sent as the text "null".
        val attr = HashMap<String, String>()
        attr["title"] = "${mediaPlayerConfig.source.title}"
        attr["genre"] = "${mediaPlayerConfig.source.type}"
        Metrix.newEvent("dqzpa", attr);
    }

    /**
     * The controllers are created here because onStart, onResume and play() all read them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fullscreenController =
            FullscreenController(requireActivity(), deviceUtils)
        pictureInPictureController = PictureInPictureController(
            requireActivity(),
            playerView,
            deviceUtils
        )
        // subtitle foram
        exoSubtitles.apply {
            // White text with a black edge on a transparent background and window, at a fixed 20
            // sp size.
            val androidColor = Color.WHITE
            val edgeType = 2
            val edgeColor = Color.BLACK
            this.setStyle(
                CaptionStyleCompat(
                    androidColor,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    edgeType,
                    edgeColor,
                    null
                )
            )
            this.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        (arguments ?: throw java.lang.IllegalArgumentException("bundle is null!")).let {  bundle ->
            val config = bundle.getParcelable<MediaPlayerConfig>("mediaPlayerConfig")

            // Falls back to 0 when the config or its source is absent; this overwrites the shared
            // companion value every time the fragment is created.
            seekPositionMs = config?.source?.lastModified ?: 0

            // A missing config throws here, so every later use of mediaPlayerConfig can assume it
            // is set.
            mediaPlayerConfig = config?.let {
                config
            } ?: throw java.lang.IllegalArgumentException("mediaPlayerConfig is missing")

            mediaPlayerConfig.source.apply {

                // Unlike the event in play(), null title and type are reported here as "n/a".
                val param = HashMap<String, Any>()
                param["id"] = this.id
                param["title"] = this.title ?: "n/a"
                param["genre"] = this.type ?: "n/a"
                YandexMetrica.reportEvent("start_player", param)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_media_player, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Keeps playback going while the fragment is still visible, from API 24 (released in
        // onStop) or in picture-in-picture.
        if (deviceUtils.isSdkAtLeast24())
            return;

        if (pictureInPictureController.isPipEnabled && requireActivity().isInPictureInPictureMode)
            return;

        // Below API 24, outside picture-in-picture, the player is released here and onResume calls
        // play() again.
        mediaPlayerPresenter.releasePlayer()
    }

    /**
     * Only the ads loader is released here; the presenter's player is released in onStop or
     * onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            // Hide the full-screen UI (controls, etc.) while in picture-in-picture mode.
            playerView.b()
        } else {
            // Restore the full-screen UI.
            playerView.apply {
                this.g(this.f())
            }
        }
    }

    /**
     * Below API 24 with picture-in-picture enabled, onStart has already called play(), so
     * returning here means play() runs exactly once per start/resume cycle on every API level.
     */
    override fun onResume() {
        super.onResume()
        // Below API 24 playback starts here, unless picture-in-picture is enabled
        if (deviceUtils.isSdkAtLeast24())
            return
        if (pictureInPictureController.isPipEnabled)
            return
        play()

    }

    override fun onStart() {
        super.onStart()
        // From API 24 playback starts here; below it only with picture-in-picture enabled
        if (!deviceUtils.isSdkAtLeast24() && !pictureInPictureController.isPipEnabled)
            return
        play()
    }

    override fun onStop() {
        super.onStop()
        Log.i("currentPosition", "onPlayer: $seekPositionMs")

        // The ID and position are read when the call is made, and the insert runs on the IO scope
        // after the player has already been released below.
        scope.launch {
            repository.insertWatchTime(
                WatchTimeEntity(
                    uid = mediaPlayerConfig.source.id,
                    watchTime = seekPositionMs
                )
            )
        }

        mediaPlayerPresenter.releasePlayer()
        resumePositionMs = 0

        val value = watchTimeMs;
        val param = HashMap<String, Any>()
        param["second"] = "${value / 1000}";
        // Seconds use integer division, so 59999 ms reports as "59". For example, 150000 ms
        // reports "150" seconds and falls into "4m" because it exceeds 120000 ms but not 240000
        // ms.
        val range = when {
            value <= 60000 -> "1m";
            value <= 60000 * 2 -> "2m";
            value <= 60000 * 4 -> "4m";
            value <= 60000 * 8 -> "8m";
            value <= 60000 * 16 -> "16m";
            value <= 60000 * 32 -> "32m";
            value <= 60000 * 60 -> "1h";
            // The fractional bounds compare against 5400000 ms and 9000000 ms as doubles.
            value <= 60000 * 60 * 1.5 -> "1.5h";
            value <= 60000 * 60 * 2 -> "2h";
            value <= 60000 * 60 * 2.5 -> "2.5h";
            else -> "+2.5h";
        }
        param["ranged"] = range;
        YandexMetrica.reportEvent("watch_time", param)
        // Clearing the total means the next stop reports only the time accumulated since this one.
        watchTimeMs = 0;
    }

    /**
     * These values are shared by all instances and outlive fragment recreation.
     */
    companion object {

        const val defaultFlag = 0

        /**
         * Reset to 0 in onStop.
         */
        var resumePositionMs: Long = 0

        var seekPositionMs: Long = 0

        var watchTimeMs: Long = 0

    }
}
