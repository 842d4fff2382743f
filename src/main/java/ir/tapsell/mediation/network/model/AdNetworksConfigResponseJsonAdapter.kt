/*
 * Moshi adapter for AdNetworksConfigResponse. Reading requires the adNets key, hands its array to
 * a list adapter for RawAdNetworkConfig and skips any other keys. Writing emits only adNets.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Types as MoshiTypes

import text.StringDecoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.ParameterizedType

import com.squareup.moshi.internal.Util as JsonUtils

class AdNetworksConfigResponseJsonAdapter(moshi: Moshi) :
   JsonAdapter<AdNetworksConfigResponse?>() {
   private val options: Options
   private val adNetworksAdapter: JsonAdapter<List<RawAdNetworkConfig>>

   init {
      val types: Set<Annotation> = emptySet<Annotation>()
      this.options = Options.of("adNets")
      // Builds the List<RawAdNetworkConfig> type so that Moshi can resolve an element adapter for
      // RawAdNetworkConfig.
      val type: ParameterizedType = MoshiTypes.newParameterizedType(MutableList::class.java, RawAdNetworkConfig::class.java)
      this.adNetworksAdapter = moshi.adapter(type, types, "adNetworks")
   }

   override fun fromJson(reader: JsonReader): AdNetworksConfigResponse {
      var adNetworks: List<RawAdNetworkConfig>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               adNetworks = this.adNetworksAdapter.fromJson(reader)
               // An explicit null array is rejected here, while an empty array [] passes through
               // as an empty list.
               if (adNetworks == null) {
                  throw JsonUtils.unexpectedNull("adNetworks", "adNets", reader)
               }
            }
         }
      }
      reader.endObject()
      // This is reached when the object has no adNets key at all, such as {}, because the property
      // has no default.
      if (adNetworks == null) {
         throw JsonUtils.missingProperty("adNetworks", "adNets", reader)
      }
      return AdNetworksConfigResponse(adNetworks)
   }

   override fun toJson(writer: JsonWriter, `value_`: AdNetworksConfigResponse?) {
      if (`value_` == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("adNets")
      this.adNetworksAdapter.toJson(writer, `value_`.adNetworks)
      writer.endObject()
   }

   public override fun toString(): String {
      return StringDecoder.build(46, "GeneratedJsonAdapter(AdNetworksConfigResponse)")
   }
}
