/*
 * Moshi adapter for ExtraParams, which reads two optional string-keyed maps and skips unknown
 * keys. A bit mask tracks which of the two defaulted properties appeared. After the object closes,
 * the mask chooses between the primary constructor and a cached reflective constructor that fills
 * in defaults. Writing emits both keys in order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Types as MoshiTypes

import text.StringDecoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

import com.squareup.moshi.internal.Util as JsonUtils

class ExtraParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraParams?>() {
   private val options: Options

   private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?>

   private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

   init {
      val types: Set<Annotation> = emptySet<Annotation>()
      this.options = Options.of("packageParams", "developerParams")
      val type: ParameterizedType = MoshiTypes.newParameterizedType(MutableMap::class.java, String::class.javaObjectType, Boolean::class.javaObjectType)
      this.nullableMapOfStringBooleanAdapter = moshi.adapter(type, types, "packageParams")
      val developerParamsType: ParameterizedType = MoshiTypes.newParameterizedType(MutableMap::class.java, String::class.javaObjectType, String::class.javaObjectType)
      this.nullableMapOfStringStringAdapter = moshi.adapter(developerParamsType, types, "developerParams")
   }

   /**
    * The constructor is cached on first use so the reflective lookup is not repeated on later
    * reads.
    */
   @Volatile private var constructorRef: Constructor<ExtraParams?>? = null

   override fun fromJson(reader: JsonReader): ExtraParams {
      var packageParams: Map<String, Boolean>? = null
      var developerParams: Map<String, String>? = null
      // Bit 0 stands for packageParams and bit 1 for developerParams; a set bit means that key was
      // not seen.
      var mask0: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               packageParams = this.nullableMapOfStringBooleanAdapter.fromJson(reader)
               // An explicit null clears the bit too, so the null is passed as given rather than
               // through the default.
               mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
               developerParams = this.nullableMapOfStringStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffffd.toInt()
            }
         }
      }
      // Example: with both keys present, the mask ends at 0xfffffffc. With only packageParams
      // present, it stays 0xfffffffd, so the defaults constructor sets developerParams to null.
      reader.endObject()
      // Both defaulted fields were present, so the primary constructor can be used directly
      if (mask0 == 0xfffffffc.toInt()) {
         return ExtraParams(packageParams, developerParams)
      } else {
         // Some defaulted fields are missing; the synthetic defaults constructor fills them from the mask
         @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
         if (constructorRef == null) {
            // The Int mask and marker parameters select the Kotlin defaults constructor, which
            // applies the default for each parameter whose bit is still set.
            constructorRef = ExtraParams::class.java.getDeclaredConstructor(Map::class.java, Map::class.java, Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
         }
         return constructorRef!!.newInstance(packageParams, developerParams, mask0, null)!!
      }
   }

   override fun toJson(writer: JsonWriter, value_: ExtraParams?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("packageParams")
      // Null maps are written as JSON null only when the writer serializes nulls; otherwise the
      // pair is dropped.
      this.nullableMapOfStringBooleanAdapter.toJson(writer, value_.packageParams)
      writer.name("developerParams")
      this.nullableMapOfStringStringAdapter.toJson(writer, value_.developerParams)
      writer.endObject()
   }

   public override fun toString(): String {
      return StringDecoder.build(33, "GeneratedJsonAdapter(ExtraParams)")
   }
}
