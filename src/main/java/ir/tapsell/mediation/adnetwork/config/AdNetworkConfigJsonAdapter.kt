/*
 * Converts AdNetworkConfig to and from JSON for Moshi, mapping the keys appKey and appId onto the
 * properties key and id. Reading walks the object once and hands each known key to a per-field
 * adapter built in init. Unknown keys are skipped, and a bit mask records which defaulted
 * properties appeared. After the object closes, the mask picks either the primary constructor or a
 * cached reflective defaults constructor. Writing emits all four keys in a fixed order.
 */
package ir.tapsell.mediation.adnetwork.config

import text.StringDecoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.tapsell.mediation.adnetwork.AdNetwork

import java.lang.reflect.Constructor

import common.util.Duration as Time

import com.squareup.moshi.internal.Util as JsonUtils

class AdNetworkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkConfig?>() {
   private val options: Options
   private val nameAdapter: JsonAdapter<AdNetwork.Name>
   private val keyAdapter: JsonAdapter<String>
   private val idAdapter: JsonAdapter<String?>
   private val timeoutAdapter: JsonAdapter<Time>

   init {
      val types: Set<Annotation> = emptySet<Annotation>()
      // The order of these names fixes the indexes that selectName returns in fromJson, so 0 is
      // name and 3 is timeout.
      this.options = Options.of("name", "appKey", "appId", "timeout")
      this.nameAdapter = moshi.adapter(AdNetwork.Name::class.java, types, "name")
      this.keyAdapter = moshi.adapter(String::class.java, types, "key")
      this.idAdapter = moshi.adapter(String::class.java, types, "id")
      this.timeoutAdapter = moshi.adapter(Time::class.java, types, "timeout")
   }

   @Volatile private var constructorRef: Constructor<AdNetworkConfig?>? = null

   override fun fromJson(reader: JsonReader): AdNetworkConfig {
      var name: AdNetwork.Name? = null
      var key: String? = null
      var id: String? = null
      var timeout: Time? = null
      // All bits start set, marking id (bit 2) and timeout (bit 3) as not yet seen, which matches
      // their parameter positions.
      var mask0: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               name = this.nameAdapter.fromJson(reader)
               if (name == null) {
                  throw JsonUtils.unexpectedNull("name", "name", reader)
               }
            }
            1 -> {
               key = this.keyAdapter.fromJson(reader)
               if (key == null) {
                  throw JsonUtils.unexpectedNull("key", "appKey", reader)
               }
            }
            2 -> {
               id = this.idAdapter.fromJson(reader)
               // An explicit JSON null still counts as present, so id is passed as null rather
               // than taking its default.
               mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
               timeout = this.timeoutAdapter.fromJson(reader)
               if (timeout == null) {
                  throw JsonUtils.unexpectedNull("timeout", "timeout", reader)
               }
               // Bit 3 is cleared only after the null check, so the direct path below can rely on
               // timeout being non-null.
               mask0 = mask0 and 0xfffffff7.toInt()
            }
         }
      }
      // Example: with both appId and timeout given, the mask ends at 0xfffffff3. If timeout is
      // omitted, it stays 0xfffffffb, so the defaults constructor supplies the one-minute timeout.
      reader.endObject()
      // Both defaulted fields were present, so the primary constructor can be used directly
      if (mask0 == 0xfffffff3.toInt()) {
         if (name == null) {
            throw JsonUtils.missingProperty("name", "name", reader)
         }
         if (key == null) {
            throw JsonUtils.missingProperty("key", "appKey", reader)
         }
         return AdNetworkConfig(name, key, id, timeout!!)
      } else {
         // Some defaulted fields are missing; the synthetic defaults constructor fills them from the mask
         @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
         if (constructorRef == null) {
            // The trailing Int and marker parameters form the Kotlin defaults constructor, which
            // applies the default for each parameter whose mask bit is still set.
            constructorRef = AdNetworkConfig::class.java.getDeclaredConstructor(AdNetwork.Name::class.java, String::class.java, String::class.java, Time::class.java, Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
         }
         if (name == null) {
            throw JsonUtils.missingProperty("name", "name", reader)
         }
         if (key == null) {
            throw JsonUtils.missingProperty("key", "appKey", reader)
         }
         return constructorRef!!.newInstance(name, key, id, timeout, mask0, null)!!
      }
   }

   override fun toJson(writer: JsonWriter, value_: AdNetworkConfig?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      this.nameAdapter.toJson(writer, value_.name)
      writer.name("appKey")
      this.keyAdapter.toJson(writer, value_.key)
      writer.name("appId")
      // A null id is written as JSON null only if the writer serializes nulls; otherwise the appId
      // pair is dropped.
      this.idAdapter.toJson(writer, value_.id)
      writer.name("timeout")
      this.timeoutAdapter.toJson(writer, value_.timeout)
      writer.endObject()
   }

   public override fun toString(): String {
      return StringDecoder.build(37, "GeneratedJsonAdapter(AdNetworkConfig)")
   }
}
