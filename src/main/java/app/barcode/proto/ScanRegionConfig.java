/*
 * Message type with two strings, two zzdf values, four floats and a rotation int; its constructor
 * gives the floats and rotation non-zero starting values. setRegion and setEncoding reject null
 * and record bit values 2 and 8 in bitField0. The default instance, built with those same
 * constructor values, backs newBuilder and the m dispatch, whose builder type is
 * BarcodeDetectorOptionsBuilder.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanRegionConfig extends H_2 implements X_2 {
    private static final ScanRegionConfig DEFAULT_INSTANCE;
    private int bitField0;
    private float bottom_;
    private zzdf encoding_;
    private String label_;
    private float left_;
    private String mimeType_;
    private float right_;
    private zzdf region_;
    private int rotation_;
    private float top_;

    static {
        ScanRegionConfig scanRegionConfig = new ScanRegionConfig();
        DEFAULT_INSTANCE = scanRegionConfig;
        H_2.h(ScanRegionConfig.class, scanRegionConfig);
    }

    /**
     * The default instance also comes from this constructor, so it carries left 0.25, top 0.25,
     * right 0.5, bottom 0.85 and rotation 1 rather than zeros.
     */
    public ScanRegionConfig() {
        zzdf emptyValue = zzdf.b;
        this.label_ = "";
        this.region_ = emptyValue;
        this.mimeType_ = "";
        this.encoding_ = emptyValue;
        this.left_ = 0.25f;
        this.top_ = 0.25f;
        this.right_ = 0.5f;
        this.bottom_ = 0.85f;
        this.rotation_ = 1;
    }

    public static BarcodeDetectorOptionsBuilder newBuilder() {
        return (BarcodeDetectorOptionsBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setRegion(ScanRegionConfig scanRegionConfig, zzdf value) {
        // Calling getClass() on null throws NullPointerException, so a null value leaves both
        // region_ and bitField0 unchanged.
        value.getClass();
        scanRegionConfig.bitField0 |= 2;
        scanRegionConfig.region_ = value;
    }

    public static void setEncoding(ScanRegionConfig scanRegionConfig, zzdf value) {
        value.getClass();
        // Bit value 8 here and bit value 2 in setRegion are separate, so setting both on a fresh
        // instance leaves bitField0 at 10.
        scanRegionConfig.bitField0 |= 8;
        scanRegionConfig.encoding_ = value;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2
    public final Object m(int methodIndex, H_2 message) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
                ScanRegionConfig scanRegionConfig = DEFAULT_INSTANCE;
                return new e0_2(scanRegionConfig, "", objects);
            case 3:
                return new ScanRegionConfig();
            case 4:
                return new BarcodeDetectorOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
