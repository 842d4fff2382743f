package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;

/**
 * Lite message holding a single value together with the number of the case that is set.
 */
public final class DetectionResult extends H_2 implements X_2 {

  private Object payload;

  private int state = 0;

  private static final DetectionResult DEFAULT_INSTANCE;
  static {
    DetectionResult defaultInstance = new DetectionResult();
    DEFAULT_INSTANCE = defaultInstance;
    H_2.h(
        DetectionResult.class, defaultInstance);
  }

  // Answers the lite runtime's requests by index: initialization flag, message info,
  // new instance, builder and default instance.
  @Override
  public final java.lang.Object m(
      int method,
      H_2 arg0) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          java.lang.Object[] objects = new java.lang.Object[] {
            "",
            "",
            Landmark.class,
            Point2.class,
            ScanOptions.class,
          };
          java.lang.String info = "";
          return new e0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new DetectionResult();
      case 4:
        return new BarcodeCropConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
