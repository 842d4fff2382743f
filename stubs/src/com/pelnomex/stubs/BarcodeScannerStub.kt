// Stand-in for ML Kit's on-device barcode decoder (native code for Android devices): BarcodeScanning.getClient gives a scanner that decodes QR codes with ZXing core.
package com.pelnomex.stubs

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The scanner that BarcodeScanning.getClient gives. As the library's does, it reads the image's
 * luminance (the Y plane of a YUV_420_888 or NV21 image) on a worker thread and completes the Task
 * there with every QR code found (an empty list when there is none); its listeners run where the
 * caller asked. ML Kit's own scanner class (shrinker-named) can't be instrumented by Robolectric, so
 * the stand-in takes the place of getClient's answer. Registered as a shadow by the tests that scan.
 */
@Implements(className = "com.google.mlkit.vision.barcode.BarcodeScanning", isInAndroidSdk = false)
class BarcodeScannerStub {
    companion object {
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "barcode-stand-in").apply { isDaemon = true } }

        @JvmStatic @Implementation
        fun getClient(): BarcodeScanner = Scanner()

        @JvmStatic @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner = Scanner()
    }

    private class Scanner : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            val source = TaskCompletionSource<List<Barcode>>()
            val luma = image.planes?.firstOrNull()?.buffer ?: image.byteBuffer
            if (luma == null) {
                source.setException(MlKitException("The stand-in reads YUV images only", MlKitException.INVALID_ARGUMENT))
                return source.task
            }
            val rowStride = image.planes?.firstOrNull()?.rowStride ?: image.width
            val bytes = ByteArray(luma.remaining()).also { luma.duplicate().get(it) }
            worker.execute {
                val found = try {
                    val pixels = PlanarYUVLuminanceSource(bytes, rowStride, image.height, 0, 0, image.width, image.height, false)
                    val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(pixels)), mapOf(DecodeHintType.TRY_HARDER to true))
                    listOf(Barcode(Found(result.text, result.rawBytes, result.resultPoints.map { Point(it.x.toInt(), it.y.toInt()) })))
                } catch (_: ReaderException) {
                    emptyList()
                }
                source.setResult(found)
            }
            return source.task
        }

        override fun process(image: MlImage): Task<List<Barcode>> =
            Tasks.forException(MlKitException("The stand-in reads InputImage only", MlKitException.INVALID_ARGUMENT))
        override fun process(bitmap: Bitmap, rotation: Int) = process(InputImage.fromBitmap(bitmap, rotation))
        override fun process(image: Image, rotation: Int) = process(InputImage.fromMediaImage(image, rotation))
        override fun process(image: Image, rotation: Int, matrix: Matrix) = process(InputImage.fromMediaImage(image, rotation, matrix))
        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int) =
            process(InputImage.fromByteBuffer(buffer, width, height, rotation, format))
        override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
        override fun getOptionalFeatures(): Array<Feature> = emptyArray()
        override fun close() {}
    }

    private class Found(val text: String, val bytes: ByteArray?, val corners: List<Point>) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox() = Rect(corners.minOf { it.x }, corners.minOf { it.y }, corners.maxOf { it.x }, corners.maxOf { it.y })
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes() = bytes
        override fun getCornerPoints() = corners.toTypedArray()
    }
}
