/*
 * Defines a lite message whose two repeated fields both hold DetectionResult entries, and answers
 * the runtime's index-based requests through m. The static block builds and registers one shared
 * default, and both the builder case and case 5 hand back that same object.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;

/**
 * Lite message with two repeated DetectionResult fields.
 */
public final class BarcodeList extends H_2 implements X_2 {

  private N_2 items_ = d0_2.d;

  /**
   * Field initializers run in order, so this starts out as the very object items_ got from d0_2.d.
   */
  private N_2 defaultItems_ = items_;

  private static final BarcodeList DEFAULT_INSTANCE;
  static {
    BarcodeList defaultInstance = new BarcodeList();
    DEFAULT_INSTANCE = defaultInstance;
    // Runs only after the assignment above, so DEFAULT_INSTANCE is already set when it is passed
    // to H_2.h.
    H_2.h(
        BarcodeList.class, defaultInstance);
  }

  // Answers the lite runtime's requests by index: initialization flag, message info,
  // new instance, builder and default instance.
  @Override
  public final java.lang.Object m(
      int method,
      H_2 arg0) {
    // Subtracting one maps method 1 to case 0, so method 2 lands on the missing case 1 and returns
    // null, like any value outside 1 to 6.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          // Each string entry is followed by a DetectionResult class entry, one pair for each of
          // the two repeated fields.
          java.lang.Object[] objects = new java.lang.Object[] {
            "",
            DetectionResult.class,
            "",
            DetectionResult.class,
          };
          java.lang.String info = "";
          return new e0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new BarcodeList();
      case 4:
        return new BarcodeCropConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
