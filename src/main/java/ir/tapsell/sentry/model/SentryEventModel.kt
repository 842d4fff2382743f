/*
 * Describes one Sentry event as immutable Kotlin models that Moshi turns to and from JSON.
 * SentryEventModel is the root, and nested types hold its tags, modules, device and app contexts,
 * user ids, and exceptions with stack frames. Each value is set once through a constructor, and
 * there are no methods beyond those Kotlin generates. The @Json names fix every wire key, so
 * Kotlin properties can be renamed freely, but editing an annotation changes the JSON itself.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi codegen build an adapter per class; when reading JSON, a non-null
 * property with no default must be present and non-null, or parsing fails. `extra` holds Any, so
 * each value is written according to its runtime type.
 */
@JsonClass(generateAdapter = true)
data class SentryEventModel(
    @Json(name = "platform") val platform: String,
    @Json(name = "level") val level: String,
    @Json(name = "release") val release: String,
    @Json(name = "tags") val tags: TagsModel,
    @Json(name = "message") val message: String?,
    @Json(name = "modules") val modules: ModulesModel,
    @Json(name = "contexts") val contexts: ContextModel,
    @Json(name = "extra") val extra: Map<String, Any>,
    @Json(name = "exception") val exception: List<ExceptionModel>?
) {
    /**
     * Tag keys differ from property names: packageName goes out as "app". This `level` is a
     * separate field from the root `level`, and nothing here keeps the two equal.
     */
    @JsonClass(generateAdapter = true)
    data class TagsModel(
        @Json(name = "brand") val brand: String?,
        @Json(name = "app") val packageName: String,
        @Json(name = "engine") val engine: String,
        @Json(name = "targetSdkVersion") val targetSdkVersion: Int?,
        @Json(name = "minSdkVersion") val minSdkVersion: Int?,
        @Json(name = "level") val level: String,
        @Json(name = "os") val os: String?
    )

    /**
     * The single module entry is written under the key "Tapsell" with the version string as its
     * value.
     */
    @JsonClass(generateAdapter = true)
    data class ModulesModel(
        @Json(name = "Tapsell") val tapsellVersion: String
    )

    /**
     * Every context part is nullable, so an event can carry any subset of app, os, device and
     * user.
     */
    @JsonClass(generateAdapter = true)
    data class ContextModel(
        @Json(name = "app") val app: AppModel?,
        @Json(name = "os") val os: OsModel?,
        @Json(name = "device") val device: DeviceModel?,
        @Json(name = "user") val user: UserModel?
    ) {
        /**
         * The trailing comma after targetSdk is allowed by Kotlin.
         */
        @JsonClass(generateAdapter = true)
        data class AppModel(
            @Json(name = "name") val name: String?,
            @Json(name = "packageName") val packageName: String?,
            @Json(name = "versionName") val versionName: String?,
            @Json(name = "versionCode") val versionCode: Long?,
            @Json(name = "minSdk") val minSdk: Int?,
            @Json(name = "targetSdk") val targetSdk: Int?,
        )

        /**
         * versionCode is non-nullable, so an os object that lacks it cannot be read back.
         */
        @JsonClass(generateAdapter = true)
        data class OsModel(
            @Json(name = "name") val name: String?,
            @Json(name = "version") val version: String?,
            @Json(name = "versionCode") val versionCode: Int,
            @Json(name = "rooted") val rooted: Boolean?
        )

        /**
         * simulator is the only non-nullable field here, and keys use snake_case, for example
         * memorySize goes out as "memory_size".
         */
        @JsonClass(generateAdapter = true)
        data class DeviceModel(
            @Json(name = "brand") val brand: String?,
            @Json(name = "model") val model: String?,
            @Json(name = "family") val family: String?,
            @Json(name = "architecture") val architecture: String?,
            @Json(name = "manufacturer") val manufacturer: String?,
            @Json(name = "orientation") val orientation: String?,
            @Json(name = "memory_size") val memorySize: Long?,
            @Json(name = "free_memory") val freeMemory: Long?,
            @Json(name = "low_memory") val lowMemory: Boolean?,
            @Json(name = "simulator") val simulator: Boolean,
            @Json(name = "screen_density") val screenDensity: Int?,
            @Json(name = "screen_dpi") val screenDpi: String?,
            @Json(name = "screen_resolution") val screenResolution: String?
        )
    }

    /**
     * stacktrace is required even though type, value and module may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ExceptionModel(
        @Json(name = "type") val type: String?,
        @Json(name = "value") val value: String?,
        @Json(name = "module") val module: String?,
        @Json(name = "stacktrace") val stacktrace: StackTraceModel
    ) {
        /**
         * frames is non-null but may be an empty list.
         */
        @JsonClass(generateAdapter = true)
        data class StackTraceModel(
            @Json(name = "frames") val frames: List<FrameModel>
        ) {
            /**
             * A plain class, not a data class, so it has no structural equals, copy or readable
             * toString. lineNumber is written as "lineno".
             */
            @JsonClass(generateAdapter = true)
            class FrameModel(
                @Json(name = "filename") val filename: String,
                @Json(name = "module") val module: String,
                @Json(name = "in_app") val inApp: Boolean,
                @Json(name = "function") val function: String,
                @Json(name = "lineno") val lineNumber: Int
            )
        }
    }

    /**
     * Declared on the root class but referenced from ContextModel.user, which resolves it by
     * nesting scope.
     */
    @JsonClass(generateAdapter = true)
    data class UserModel(
        @Json(name = "consent_status") val consentStatus: String?,
        @Json(name = "advertising_id") val advertisingId: String?,
        @Json(name = "android_id") val androidId: String?,
    )
}
