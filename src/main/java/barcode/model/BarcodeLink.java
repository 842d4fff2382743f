/*
 * Carries a link's title, description and URL, plus a stored value type, all read through getters.
 * The default instance is created inside the static block's call to H_2.h. Based on a method code,
 * m returns that instance, a new instance, a builder, or an e0_2 whose object array includes
 * ValueTypeVerifier.INSTANCE.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import app.barcode.proto.BarcodeCropConfigBuilder;

public final class BarcodeLink extends H_2 implements X_2 {
   private static final BarcodeLink defaultInstance;
   private int bitField0;
   private String title = "";
   private String description = "";
   private String url = "";
   private int valueType;

   public static BarcodeLink getDefaultInstance() {
      return defaultInstance;
   }

   // 0: is-initialized, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object m(int method, H_2 argument) {
      // Subtracting one means method 3 reaches case 2 and builds the e0_2; codes with no case
      // return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         return new e0_2(defaultInstance, "", new Object[]{"", "", ValueTypeVerifier.INSTANCE, "", "", ""});
      case 3:
         return new BarcodeLink();
      case 4:
         return new BarcodeCropConfigBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getUrl() {
      return this.url;
   }

   public final String getDescription() {
      return this.description;
   }

   public final int getValueType() {
      // Translates the stored number to one higher, so stored 1 gives 2 and stored 2 gives 3; both
      // 0 and any unknown value, such as 5 or -1, give 1.
      switch(this.valueType) {
      case 0:
         return 1;
      case 1:
         return 2;
      case 2:
         return 3;
      default:
         return 1;
      }
   }

   static {
      H_2.h(BarcodeLink.class, defaultInstance = new BarcodeLink());
   }
}
