/*
 * Message type with width and height ints, each marked in bitField0 by its setter, and two float
 * lists of x and y points that grow one value at a time. Both lists start as the shared B_2.d
 * object. Each add first checks the list's q.a flag and, when that flag is false, stores a copy
 * with spare room before appending. m follows the same method-index dispatch as the other messages
 * here, with ScanRegionConfigBuilder as its builder.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q;

import java.util.Arrays;

public final class ScanParameters extends H_2 implements X_2 {
    private static final ScanParameters DEFAULT_INSTANCE;
    private int bitField0;
    private int flags_;
    private int format_;
    private int height_;
    private L_2 xPoints_;
    private L_2 yPoints_;
    private int width_;

    static {
        ScanParameters scanParameters = new ScanParameters();
        DEFAULT_INSTANCE = scanParameters;
        H_2.h(ScanParameters.class, scanParameters);
    }

    /**
     * Both point lists begin as the same B_2.d object, and each add method checks the list's flag
     * before it appends.
     */
    public ScanParameters() {
        B_2 emptyList = B_2.d;
        this.yPoints_ = emptyList;
        this.xPoints_ = emptyList;
    }

    public static ScanRegionConfigBuilder newBuilder() {
        return (ScanRegionConfigBuilder) DEFAULT_INSTANCE.d();
    }

    /**
     * Sets bit value 2 in bitField0, while setWidth uses bit value 1, so setting both leaves the
     * value 3.
     */
    public static void setHeight(ScanParameters scanParameters, int height) {
        scanParameters.bitField0 |= 2;
        scanParameters.height_ = height;
    }

    public static void addXPoints(ScanParameters scanParameters, float point) {
        L_2 points = scanParameters.xPoints_;
        q listState = (q) points;
        if (!listState.a) {
            // Replace the immutable list with a mutable copy of larger capacity
            int size = points.size();
            int capacity = 10;
            // Capacity is 10 for an empty list and double the size otherwise; for example, 3
            // points give a copy with room for 6.
            if (size != 0) {
                capacity = size + size;
            }
            B_2 floatList = (B_2) points;
            // Throws IllegalArgumentException when that capacity is below floatList.c_2, the value
            // that is also passed to the new B_2 along with the copied array.
            if (capacity < floatList.c_2) {
                throw new IllegalArgumentException();
            }
            scanParameters.xPoints_ = new B_2(Arrays.copyOf(floatList.b, capacity), floatList.c_2, true);
        }
        ((B_2) scanParameters.xPoints_).a(point);
    }

    /**
     * Same steps as addXPoints, applied to yPoints_; the two lists are replaced and grown
     * independently of each other.
     */
    public static void addYPoints(ScanParameters scanParameters, float point) {
        L_2 points = scanParameters.yPoints_;
        q listState = (q) points;
        if (!listState.a) {
            // Replace the immutable list with a mutable copy of larger capacity
            int size = points.size();
            int capacity = 10;
            if (size != 0) {
                capacity = size + size;
            }
            B_2 floatList = (B_2) points;
            if (capacity < floatList.c_2) {
                throw new IllegalArgumentException();
            }
            scanParameters.yPoints_ = new B_2(Arrays.copyOf(floatList.b, capacity), floatList.c_2, true);
        }
        ((B_2) scanParameters.yPoints_).a(point);
    }

    public static void setWidth(ScanParameters scanParameters, int width) {
        scanParameters.bitField0 |= 1;
        scanParameters.width_ = width;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2
    public final Object m(int methodIndex, H_2 message) {
        // After the subtraction, methodIndex 3 gives the e0_2 over the default, 4 a new
        // ScanParameters, 5 a ScanRegionConfigBuilder and 6 the default; other values give null.
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                ScanParameters scanParameters = DEFAULT_INSTANCE;
                return new e0_2(scanParameters, "", objects);
            case 3:
                return new ScanParameters();
            case 4:
                return new ScanRegionConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
