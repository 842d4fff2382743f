/*
 * Holds scan settings as a lite message whose field initializers give non-zero starting values. It
 * serves the same index-based runtime requests as the other messages here, reusing one registered
 * default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

/**
 * Lite message with scan settings; non-zero defaults are set on the fields.
 */
public final class ScanOptions extends H_2 implements X_2 {

  /**
   * Every new ScanOptions starts with these values, including the default and the instances made
   * in case 3.
   */
  private boolean enabled_ = true;

  private int mode_ = 1;

  private float threshold_ = 0.75F;

  private s0_2 region_;

  private int possibleFormats_;

  private zzdf data_ = zzdf.b;

  private static final ScanOptions DEFAULT_INSTANCE;
  static {
    ScanOptions defaultInstance = new ScanOptions();
    DEFAULT_INSTANCE = defaultInstance;
    H_2.h(
        ScanOptions.class, defaultInstance);
  }

  // Answers the lite runtime's requests by index: initialization flag, message info,
  // new instance, builder and default instance.
  @Override
  public final java.lang.Object m(
      int method,
      H_2 arg0) {
    // Method 2 maps to the absent case 1 and returns null, as do values outside 1 to 6.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          java.lang.Object[] objects = new java.lang.Object[] {
            "",
            "",
            "",
            "",
            "",
            "",
          };
          java.lang.String info = "";
          return new e0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new ScanOptions();
      case 4:
        // The builder starts from the shared default rather than from a fresh instance.
        return new BarcodeCropConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
