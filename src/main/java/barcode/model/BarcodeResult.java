/*
 * Holds the data of one barcode result: raw and display text, a format name, an optional location,
 * and four point lists, with getters for all but the format name. Unlike BarcodeDetails, it keeps
 * a memoized initialization byte. For code 1, m returns the stored byte, and any code without its
 * own case overwrites it. The message info array names o, BarcodeLink and m_2 as nested classes.
 * The default instance is registered with H_2.h while the class loads.
 */
package barcode.model;

import app.barcode.proto.BarcodeCropConfigBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o;

public final class BarcodeResult extends H_2 implements X_2 {
   private static final BarcodeResult defaultInstance;
   private int bitField0;
   private String rawText;
   private String displayText;
   private N_2 extraPoints;
   private N_2 cornerPoints;
   private N_2 boundingPoints;
   private N_2 edgePoints;
   private String formatName;
   private n_2 location;
   /**
    * The value 2 means not yet computed; the default branch of m later replaces it with 0 or 1.
    */
   private byte memoizedIsInitialized = 2;

   public BarcodeResult() {
      this.rawText = "";
      this.displayText = "";
      this.boundingPoints = d0_2.d;
      // The chained assignments make all four point lists start as the very same d0_2.d object, so
      // none holds entries of its own until replaced.
      this.cornerPoints = this.boundingPoints;
      this.edgePoints = this.cornerPoints;
      this.extraPoints = this.edgePoints;
      this.formatName = "";
   }

   public static BarcodeResult getDefaultInstance() {
      return defaultInstance;
   }

   // 0: is-initialized, 2: message info, 3: new instance, 4: builder, 5: default instance,
   // anything else stores the memoized initialization state
   @Override
   public final Object m(int method, H_2 argument) {
      switch(method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 2:
         return new e0_2(defaultInstance, "", new Object[]{"", "", "", "", "",
               o.class, "", BarcodeLink.class, "", "",
               m_2.class, ""});
      case 3:
         return new BarcodeResult();
      case 4:
         return new BarcodeCropConfigBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         // Stores 1 for a non-null argument and 0 for null. Method 2 lands here because there is
         // no case 1, as does any value below 1 or above 6.
         this.memoizedIsInitialized = (byte)(argument == null ? 0 : 1);
         return null;
      }
   }

   public final n_2 getLocation() {
      // When no location is set, the result of n_2.n() is returned in place of null.
      return this.location == null ? n_2.n() : this.location;
   }

   public final String getRawText() {
      return this.rawText;
   }

   public final String getDisplayText() {
      return this.displayText;
   }

   public final N_2 getExtraPoints() {
      return this.extraPoints;
   }

   public final N_2 getCornerPoints() {
      return this.cornerPoints;
   }

   public final N_2 getBoundingPoints() {
      return this.boundingPoints;
   }

   public final N_2 getEdgePoints() {
      return this.edgePoints;
   }

   static {
      H_2.h(BarcodeResult.class, defaultInstance = new BarcodeResult());
   }
}
