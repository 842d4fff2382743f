/*
 * Feeds CameraX frames to an ML Kit scanner limited to QR codes. For each frame that has an image,
 * analyze computes a fill scale and crop offsets between the frame and the preview size. It then
 * passes them, with the frame, to a QrResultListener, which reports decoded values through
 * listener and closes the frame. Frames without an image are closed at once.
 */
package app.ui.composables

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlin.math.max

class QrAnalyzer(
    previewView: PreviewView,
    val listener: (String) -> Unit
) : ImageAnalysis.Analyzer {
    private val barcodeDetector: BarcodeScanner
    /**
     * The preview size is read once, at construction, so it reflects the view's layout at that
     * moment.
     */
    private val viewHeight = previewView.height.toFloat()
    private val viewWidth = previewView.width.toFloat()
    /**
     * Written on each frame and read later by QrResultListener when detection completes.
     */
    var scale = 0f

    init {
        val option = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        barcodeDetector = BarcodeScanning.getClient(option)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image

        if (mediaImage != null) {
            val height = imageProxy.height
            val width = imageProxy.width

            // Scale the image to fill the preview and compute how much of it is cropped on each side
            val scaleX = viewHeight / height.toFloat()
            val scaleY = viewWidth / width.toFloat()
            // The larger ratio fills the preview. For example, a 1080x1920 view and a 480x640
            // image give ratios 3 and 2.25, so scale is 3, offsetY is 0 and offsetX is 180.
            scale = max(scaleX, scaleY)
            val offsetY = ((height.toFloat() * scale) - viewHeight) / 2
            val offsetX = ((width.toFloat() * scale) - viewWidth) / 2

            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // Detection runs asynchronously, and the listener owns closing imageProxy.
            barcodeDetector.process(inputImage)
                .addOnCompleteListener(QrResultListener(offsetX,imageProxy,offsetY,this))
        }else{
            // Closing the frame lets CameraX deliver the next one.
            imageProxy.close()
        }

    }
}
