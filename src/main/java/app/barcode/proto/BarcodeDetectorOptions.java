/*
 * Message type holding a scanner options object and a region config, each stored by a static
 * setter that also sets its own bit in bitField0. One default instance is built at class load, and
 * newBuilder and the m dispatch hand it out or build from it. m maps a method index to a result: 1
 * gives the byte 1, 3 an e0_2 over the default instance, 4 a new instance, 5 a
 * BarcodeScannerOptionsBuilder wrapping the default, and 6 the default itself.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;

public final class BarcodeDetectorOptions extends H_2 implements X_2 {
    private static final BarcodeDetectorOptions DEFAULT_INSTANCE;
    private int bitField0;
    private BarcodeScannerOptions detectorOptions_;
    private BarcodeList extras_;
    private ScanRegionConfig trackingOptions_;

    static {
        BarcodeDetectorOptions barcodeDetectorOptions = new BarcodeDetectorOptions();
        DEFAULT_INSTANCE = barcodeDetectorOptions;
        H_2.h(BarcodeDetectorOptions.class, barcodeDetectorOptions);
    }

    public static BarcodeScannerOptionsBuilder newBuilder() {
        return (BarcodeScannerOptionsBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setDetectorOptions(BarcodeDetectorOptions barcodeDetectorOptions, BarcodeScannerOptions barcodeScannerOptions) {
        barcodeDetectorOptions.detectorOptions_ = barcodeScannerOptions;
        barcodeDetectorOptions.bitField0 |= 1;
    }

    public static void setTrackingOptions(BarcodeDetectorOptions barcodeDetectorOptions, ScanRegionConfig scanRegionConfig) {
        barcodeDetectorOptions.trackingOptions_ = scanRegionConfig;
        barcodeDetectorOptions.bitField0 |= 2;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2
    public final Object m(int methodIndex, H_2 message) {
        // The cases are zero-based after the subtraction, so methodIndex 2 matches no case and
        // returns null, as does any index above 6.
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ""};
                BarcodeDetectorOptions barcodeDetectorOptions = DEFAULT_INSTANCE;
                return new e0_2(barcodeDetectorOptions, "", objects);
            case 3:
                return new BarcodeDetectorOptions();
            case 4:
                return new BarcodeScannerOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
