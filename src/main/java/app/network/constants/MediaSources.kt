package app.network.constants

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory

/**
 * Centralized Factory for Media Sources.
 * Handles the complexity of different source types (HLS vs Progressive).
 */
object MediaSources {
    
    /**
     * Sets the provided URI on the ExoPlayer instance, with the title's subtitle file when it has one.
     * Automatically detects if the content is HLS based on the content type inferred from the URI.
     */
    fun setSource(
        player: ExoPlayer,
        context: Context,
        uri: String,
        subtitleUri: String? = null
    ) {
        // Detection looks only at the URI's path, such as a ".m3u8" extension; every other type,
        // DASH included, goes to the progressive path.
        val isHls = Util.inferContentType(Uri.parse(uri)) == C.CONTENT_TYPE_HLS

        if (isHls) {
            val dataSourceFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
            
            // Lets TS segments whose keyframes are not IDR frames start decoding; the second
            // argument exposes CEA-608 captions when the playlist declares none.
            val hlsExtractorFactory = DefaultHlsExtractorFactory(
                DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES, true
            )
            
            // Chunkless preparation is off, so preparing downloads media chunks to learn track
            // formats rather than trusting playlist attributes alone.
            val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(false)
                .setExtractorFactory(hlsExtractorFactory)
                .createMediaSource(
                    MediaItem.Builder().setUri(Uri.parse(uri))
                        .setMimeType("application/x-mpegURL").setSubtitleConfigurations(subtitles(subtitleUri)).build()
                )
            
            player.setMediaSource(withSubtitle(hlsMediaSource, dataSourceFactory))
        } else {
            setProgressiveSource(player, context, uri, subtitleUri)
        }
    }
    
    fun setProgressiveSource(player: ExoPlayer, context: Context, uri: String, subtitleUri: String? = null) {
        // DefaultDataSource serves local and content URIs itself and sends http(s) to the HTTP
        // factory.
        val dataSourceFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
        
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(uri).setSubtitleConfigurations(subtitles(subtitleUri)).build())
        
        player.setMediaSource(withSubtitle(mediaSource, dataSourceFactory))
    }

    /** The subtitle file as the media item's subtitle: WebVTT, shown unless the user turns it off. */
    private fun subtitles(subtitleUri: String?) = listOfNotNull(subtitleUri?.let {
        MediaItem.SubtitleConfiguration.Builder(Uri.parse(it)).setMimeType(MimeTypes.TEXT_VTT)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()
    })

    /** The stream with its item's subtitle file beside it as a text track, parsed as it loads. */
    private fun withSubtitle(source: MediaSource, dataSourceFactory: DataSource.Factory): MediaSource {
        val subtitle = source.mediaItem.localConfiguration?.subtitleConfigurations?.firstOrNull() ?: return source
        val format = Format.Builder().setSampleMimeType(subtitle.mimeType).setSelectionFlags(subtitle.selectionFlags).build()
        val text = ProgressiveMediaSource.Factory(dataSourceFactory, ExtractorsFactory { arrayOf(SubtitleExtractor(DefaultSubtitleParserFactory().create(format), format)) })
            .createMediaSource(MediaItem.fromUri(subtitle.uri))
        return MergingMediaSource(source, text)
    }
}
