/*
 * Completion handler for one ML Kit detection on one CameraX frame. On success it scales each
 * barcode's bounding box by the analyzer's current scale, shifts it by the crop offsets, and
 * passes each non-null raw value to the analyzer's listener. On failure it logs the exception
 * message, and in both cases it closes the frame.
 */
package app.ui.composables

import android.graphics.RectF
import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

class QrResultListener(val offsetX:Float,val imageProxy:ImageProxy, val offsetY:Float,val analyzer:QrAnalyzer) : OnCompleteListener<List<Barcode>> {
    override fun onComplete(task: Task<List<Barcode>>) {
        val imageProxy = imageProxy
        val analyzer = analyzer
        if (task.isSuccessful) {
            for (tmpRect in task.result as List<Barcode>) {
                val rect = tmpRect.boundingBox
                if (rect != null) {
                    val temp = RectF(rect)
                    temp.left = (rect.left.toFloat() * analyzer.scale)
                    temp.top = (rect.top.toFloat() * analyzer.scale)
                    temp.right = (rect.right.toFloat() * analyzer.scale)
                    temp.bottom = (rect.bottom.toFloat() * analyzer.scale)
                    temp.offset(-offsetX, -offsetY)
                    val qrCode = tmpRect.rawValue
                    if (qrCode != null) {
                        // Called once per decoded barcode, so a single frame can report several
                        // values.
                        analyzer.listener.invoke(qrCode)
                    }
                }
            }
        } else {
            val e = task.exception
            if (e != null) {
                Log.e("QR Analyzer", e.message ?: "")
            }
        }

        // Closing here, after results are handled, releases the frame so analysis can continue.
        imageProxy.close()
    }
}
