/*
 * Holds the text, start and end times, display value, raw value, URL and title of a barcode entry,
 * and exposes them through read-only getters. A single default instance is built when the class
 * loads and is passed to H_2.h in the static block. Depending on the method code, m returns that
 * instance, a new instance, a builder around it, or an e0_2 wrapping it. The string fields start
 * empty and the two time fields start null.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import app.barcode.proto.BarcodeCropConfigBuilder;

public final class BarcodeDetails extends H_2 implements X_2 {
   private static final BarcodeDetails defaultInstance = new BarcodeDetails();
   private int bitField0;
   private String text = "";
   private BarcodeDateTime start;
   private BarcodeDateTime end;
   private String displayValue = "";
   private String rawValue = "";
   private String url = "";
   private String title = "";

   public static BarcodeDetails getDefaultInstance() {
      return defaultInstance;
   }

   // 0: is-initialized, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object m(int method, H_2 argument) {
      // The code is shifted down by one, so method 1 selects case 0 and method 5 selects case 4;
      // values with no case, such as 2 or 7, return null.
      switch(method - 1) {
      case 0:
         // This message keeps no memoized state, so it reports 1 on every call.
         return (byte)1;
      case 2:
         return new e0_2(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", ""});
      case 3:
         return new BarcodeDetails();
      case 4:
         return new BarcodeCropConfigBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }

   public final BarcodeDateTime getEnd() {
      // An unset end yields BarcodeDateTime's default instance instead of null, and getStart does
      // the same for start.
      return this.end == null ? BarcodeDateTime.getDefaultInstance() : this.end;
   }

   public final BarcodeDateTime getStart() {
      return this.start == null ? BarcodeDateTime.getDefaultInstance() : this.start;
   }

   public final String getDisplayValue() {
      return this.displayValue;
   }

   public final String getRawValue() {
      return this.rawValue;
   }

   public final String getUrl() {
      return this.url;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getText() {
      return this.text;
   }

   static {
      // defaultInstance is assigned in its declaration, which runs before this block, so h
      // receives an already built instance.
      H_2.h(BarcodeDetails.class, defaultInstance);
   }
}
