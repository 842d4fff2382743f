/*
 * Moshi adapter for PrivacySettings, which has no default values, so every read goes straight to
 * the primary constructor. Reading matches each key to its per-field adapter, rejects JSON null
 * for the two consent properties and skips unknown keys. Once the object closes, it checks that
 * both consent keys were seen. Writing emits all three keys in order.
 */
package ir.tapsell.mediation.network.model

import text.StringDecoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.tapsell.core.gdpr.UserConsentStatus

import com.squareup.moshi.internal.Util as JsonUtils

class PrivacySettingsJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacySettings?>() {
   private val options: Options
   private val userConsentStatusAdapter: JsonAdapter<UserConsentStatus>
   private val sdkConsentStatusAdapter: JsonAdapter<Boolean>

   private val installationSourceAdapter: JsonAdapter<String?>

   init {
      val types: Set<Annotation> = emptySet<Annotation>()
      this.options = Options.of("userConsentStatus", "sdkConsentStatus", "installationSource")
      this.userConsentStatusAdapter = moshi.adapter(UserConsentStatus::class.java, types, "userConsentStatus")
      // Uses the primitive boolean type, which matches the non-null Boolean property.
      this.sdkConsentStatusAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, types, "sdkConsentStatus")
      this.installationSourceAdapter = moshi.adapter(String::class.java, types, "installationSource")
   }

   override fun fromJson(reader: JsonReader): PrivacySettings {
      var userConsentStatus: UserConsentStatus? = null
      // Nullable locals let the code tell a missing key apart from a false value after the loop.
      var sdkConsentStatus: Boolean? = null
      var installationSource: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               userConsentStatus = this.userConsentStatusAdapter.fromJson(reader)
               if (userConsentStatus == null) {
                  throw JsonUtils.unexpectedNull("userConsentStatus", "userConsentStatus", reader)
               }
            }
            1 -> {
               sdkConsentStatus = this.sdkConsentStatusAdapter.fromJson(reader)
               if (sdkConsentStatus == null) {
                  throw JsonUtils.unexpectedNull("sdkConsentStatus", "sdkConsentStatus", reader)
               }
            }
            // installationSource accepts JSON null, and because it has no default, a missing key
            // also leaves it null.
            2 -> installationSource = this.installationSourceAdapter.fromJson(reader)
         }
      }
      reader.endObject()
      // userConsentStatus is checked first, so an empty object {} reports it rather than
      // sdkConsentStatus.
      if (userConsentStatus == null) {
         throw JsonUtils.missingProperty("userConsentStatus", "userConsentStatus", reader)
      } else if (sdkConsentStatus == null) {
         throw JsonUtils.missingProperty("sdkConsentStatus", "sdkConsentStatus", reader)
      } else {
         return PrivacySettings(userConsentStatus, sdkConsentStatus, installationSource)
      }
   }

   override fun toJson(writer: JsonWriter, `value_`: PrivacySettings?) {
      if (`value_` == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("userConsentStatus")
      this.userConsentStatusAdapter.toJson(writer, `value_`.userConsentStatus)
      writer.name("sdkConsentStatus")
      this.sdkConsentStatusAdapter.toJson(writer, `value_`.sdkConsentStatus)
      writer.name("installationSource")
      // A null installationSource is written as JSON null only when the writer serializes nulls;
      // otherwise the pair is left out.
      this.installationSourceAdapter.toJson(writer, `value_`.installationSource)
      writer.endObject()
   }

   public override fun toString(): String {
      return StringDecoder.build(37, "GeneratedJsonAdapter(PrivacySettings)")
   }
}
