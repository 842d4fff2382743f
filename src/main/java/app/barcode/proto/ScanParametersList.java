/*
 * Message type holding a growable list of ScanParameters messages. The list starts as the shared
 * d0_2.d value. When the list's q.a flag is false, addScanParameters first swaps in a larger copy
 * from zzd and then appends. The m dispatch returns ScanParametersBuilder as its builder type.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q;

public final class ScanParametersList extends H_2 implements X_2 {
    private static final ScanParametersList DEFAULT_INSTANCE;
    private N_2 scanParameters_;

    static {
        ScanParametersList scanParametersList = new ScanParametersList();
        DEFAULT_INSTANCE = scanParametersList;
        H_2.h(ScanParametersList.class, scanParametersList);
    }

    public ScanParametersList() {
        N_2 emptyList = d0_2.d;
        this.scanParameters_ = emptyList;
    }

    public static ScanParametersBuilder newBuilder() {
        return (ScanParametersBuilder) DEFAULT_INSTANCE.d();
    }

    /**
     * Capacity works as in ScanParameters: 10 for an empty list and double the size otherwise, so
     * 4 entries request zzd(8).
     */
    public static void addScanParameters(ScanParametersList scanParametersList, ScanParameters scanParameters) {
        N_2 list = scanParametersList.scanParameters_;
        q listState = (q) list;
        if (!listState.a) {
            // Replace the immutable list with a mutable copy of larger capacity
            int size = list.size();
            int capacity = 10;
            if (size != 0) {
                capacity = size + size;
            }
            scanParametersList.scanParameters_ = list.zzd(capacity);
        }
        scanParametersList.scanParameters_.add(scanParameters);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2
    public final Object m(int methodIndex, H_2 message) {
        // After subtracting 1, methodIndex 4 gives a new ScanParametersList, 5 a
        // ScanParametersBuilder over the default, 6 the default, and other unmatched values give
        // null.
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Unlike the other messages here, the object array for this case carries
                // ScanParameters.class, the element type that addScanParameters puts into
                // scanParameters_.
                return new e0_2(DEFAULT_INSTANCE, "", new Object[]{"", ScanParameters.class});
            case 3:
                return new ScanParametersList();
            case 4:
                return new ScanParametersBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
