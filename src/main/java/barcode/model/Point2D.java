/*
 * Stores x and y coordinates as doubles, both 0.0 until set elsewhere, with a getter for each. It
 * uses the same m dispatch as BarcodeResult, including a memoized initialization byte that starts
 * at 2 and is replaced with 0 or 1 by any unmatched code. The default instance is created and
 * registered with H_2.h in the static block.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import app.barcode.proto.BarcodeCropConfigBuilder;

public final class Point2D extends H_2 implements X_2 {
   private static final Point2D defaultInstance;
   private int bitField0;
   private double x;
   private double y;
   private byte memoizedIsInitialized = 2;

   public static Point2D getDefaultInstance() {
      return defaultInstance;
   }

   // 0: is-initialized, 2: message info, 3: new instance, 4: builder, 5: default instance,
   // anything else stores the memoized initialization state
   @Override
   public final Object m(int method, H_2 argument) {
      // Method 4 reaches case 3 and returns a new Point2D, while method 2 has no case and falls to
      // default.
      switch(method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 2:
         return new e0_2(defaultInstance, "", new Object[]{"", "", ""});
      case 3:
         return new Point2D();
      case 4:
         return new BarcodeCropConfigBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         // A null argument records 0 and anything else records 1; case 0 returns this value on
         // later calls.
         this.memoizedIsInitialized = (byte)(argument == null ? 0 : 1);
         return null;
      }
   }

   public final double getX() {
      return this.x;
   }

   public final double getY() {
      return this.y;
   }

   static {
      H_2.h(Point2D.class, defaultInstance = new Point2D());
   }
}
