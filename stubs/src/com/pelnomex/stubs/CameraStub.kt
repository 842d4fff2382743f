// Stand-in for the phone's back camera behind CameraX's ProcessCameraProvider: it films a picture into YUV_420_888 frames for the bound ImageAnalysis.
package com.pelnomex.stubs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * One back camera of [WIDTH]x[HEIGHT]. CameraX's provider hands out the process's one provider at
 * once; binding keeps the use cases for the lifecycle that it names, and [film] puts a picture before
 * the lens: every bound ImageAnalysis whose lifecycle is started gets a frame of it on the executor
 * that its analyzer was set with. Registered as shadows by the tests that use the camera.
 */
object CameraStub {
    const val WIDTH = 640
    const val HEIGHT = 480

    private class Binding(val owner: LifecycleOwner, val useCases: List<UseCase>)
    private val bindings = ArrayList<Binding>()

    /** Films [picture] (centred, the rest a light wall) once; gives the frames it handed to analyzers. */
    fun film(picture: Bitmap): List<Frame> {
        val luma = ByteArray(WIDTH * HEIGHT) { 200.toByte() }
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val left = (WIDTH - picture.width) / 2
        val top = (HEIGHT - picture.height) / 2
        for (y in 0 until picture.height) for (x in 0 until picture.width) {
            val fx = left + x
            val fy = top + y
            if (fx !in 0 until WIDTH || fy !in 0 until HEIGHT) continue
            val c = pixels[y * picture.width + x]
            luma[fy * WIDTH + fx] = ((77 * (c shr 16 and 0xff) + 150 * (c shr 8 and 0xff) + 29 * (c and 0xff)) shr 8).toByte()
        }
        val handed = ArrayList<Frame>()
        synchronized(bindings) { bindings.toList() }
            .filter { it.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .flatMap { it.useCases }.filterIsInstance<ImageAnalysis>()
            .forEach { analysis ->
                val analyzer = field<ImageAnalysis.Analyzer>(analysis, "mSubscribedAnalyzer") ?: return@forEach
                val executor = field<Executor>(analysis, "mSubscribedAnalyzerExecutor") ?: return@forEach
                val frame = Frame(luma.copyOf(), System.nanoTime())
                handed += frame
                // Frames are handed out whether or not the analyzer has closed its previous frame.
                // CameraX differs: with its default keep-only-latest strategy, it holds back the
                // next frame until the last one is closed.
                executor.execute { analyzer.analyze(frame) }
            }
        return handed
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(analysis: ImageAnalysis, name: String): T? =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(analysis) as T?

    /** A frame as CameraX hands it to an analyzer: a YUV_420_888 image, grey in its chroma planes. */
    class Frame(luma: ByteArray, private val time: Long) : ImageProxy {
        @Volatile var isClosed = false
            private set
        private var crop = Rect(0, 0, WIDTH, HEIGHT)
        private val media = YuvImage(luma, time)
        private val planes: Array<ImageProxy.PlaneProxy> = media.planes.map { plane ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride() = plane.rowStride
                override fun getPixelStride() = plane.pixelStride
                override fun getBuffer(): ByteBuffer = plane.buffer
            } as ImageProxy.PlaneProxy
        }.toTypedArray()

        override fun close() { isClosed = true }
        override fun getCropRect() = Rect(crop)
        override fun setCropRect(rect: Rect?) { crop = rect?.let(::Rect) ?: Rect(0, 0, WIDTH, HEIGHT) }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = HEIGHT
        override fun getWidth() = WIDTH
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes
        override fun getImage(): Image = media
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = time
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) { exifBuilder.setOrientationDegrees(0) }
        }
    }

    private class YuvImage(luma: ByteArray, private val time: Long) : Image() {
        private val planeList = arrayOf<Plane>(
            plane(ByteBuffer.wrap(luma), WIDTH),
            plane(ByteBuffer.wrap(ByteArray(WIDTH * HEIGHT / 4) { 128.toByte() }), WIDTH / 2),
            plane(ByteBuffer.wrap(ByteArray(WIDTH * HEIGHT / 4) { 128.toByte() }), WIDTH / 2),
        )

        private fun plane(data: ByteBuffer, stride: Int): Plane = object : Plane() {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = data
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = WIDTH
        override fun getHeight() = HEIGHT
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = planeList
        override fun close() {}
    }

    /** ProcessCameraProvider.getInstance, which Kotlin callers reach through the companion. */
    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
    class ShadowProviderCompanion {
        @Implementation
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ProcessCameraProvider::class.java.getDeclaredField("sAppInstance")
                .apply { isAccessible = true }.get(null) as ProcessCameraProvider)
    }

    /** Binding and unbinding, against the one back camera. */
    @Implements(ProcessCameraProvider::class, isInAndroidSdk = false)
    class ShadowProvider {
        @Implementation
        fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
            require(selector.lensFacing == null || selector.lensFacing == CameraSelector.LENS_FACING_BACK) {
                "No available camera can be found"
            }
            // Every call adds a new binding and checks nothing else. A use case bound twice to the
            // same lifecycle therefore gets one frame per binding from film, and a use case
            // already bound to another lifecycle is still accepted. CameraX treats binding a use
            // case again to the same lifecycle as a no-op, and throws IllegalStateException when
            // the use case is bound to a different lifecycle.
            synchronized(bindings) { bindings += Binding(owner, useCases.toList()) }
            return BackCamera
        }

        @Implementation
        fun unbindAll() {
            synchronized(bindings) { bindings.clear() }
        }
    }

    private object BackCamera : Camera {
        /**
         * CameraX's Camera returns a working control, info and config. Here each of these getters
         * throws IllegalStateException through error().
         */
        override fun getCameraControl(): CameraControl = error("the camera stand-in has no controls")
        override fun getCameraInfo(): CameraInfo = error("the camera stand-in has no camera info")
        override fun getExtendedConfig(): CameraConfig = error("the camera stand-in has no extended config")
    }
}
