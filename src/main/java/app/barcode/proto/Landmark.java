package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;

/**
 * Lite message without fields.
 */
public final class Landmark extends H_2 implements X_2 {

  private static final Landmark DEFAULT_INSTANCE;
  static {
    Landmark defaultInstance = new Landmark();
    DEFAULT_INSTANCE = defaultInstance;
    H_2.h(
        Landmark.class, defaultInstance);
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
        return new e0_2(DEFAULT_INSTANCE, "", null);
      case 3:
        return new Landmark();
      case 4:
        return new BarcodeCropConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
