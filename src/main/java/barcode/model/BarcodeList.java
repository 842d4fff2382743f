/*
 * Holds a string value and a results list whose message info names BarcodeListItem as a nested
 * class. No getters are declared, so the fields are reached only through m and H_2. The default
 * instance is built in the static block and passed to H_2.h.
 */
package barcode.model;

import app.barcode.proto.BarcodeCropConfigBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;

public final class BarcodeList extends H_2 implements X_2 {
   private static final BarcodeList defaultInstance;
   private int bitField0;
   private String value;
   private N_2 results;

   public BarcodeList() {
      this.value = "";
      // Every new list starts from the shared d0_2.d object rather than a freshly allocated list.
      this.results = d0_2.d;
   }

   // 0: is-initialized, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object m(int method, H_2 argument) {
      // Method 1 maps to case 0 and method 6 to case 5; method 2, anything below 1 and anything
      // above 6 return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         return new e0_2(defaultInstance, "", new Object[]{"", "", "", BarcodeListItem.class});
      case 3:
         return new BarcodeList();
      case 4:
         return new BarcodeCropConfigBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }

   static {
      H_2.h(BarcodeList.class, defaultInstance = new BarcodeList());
   }
}
