/*
 * Forwards the given message to the D_2 superclass constructor and declares nothing else of its
 * own.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;

public final class ScanRegionConfigListBuilder extends D_2 implements X_2 {
    public ScanRegionConfigListBuilder(H_2 message) {
        super(message);
    }
}
