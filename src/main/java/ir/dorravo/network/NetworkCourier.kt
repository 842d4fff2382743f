package ir.dorravo.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.internal.MetrixMoshi_Provider
import ir.dorravo.messaging.Parcel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The server's answer to a parcel: the user id it knows this device by. */
@JsonClass(generateAdapter = true)
class ResponseModel(val userId: String? = null, val status: String? = null)

class ResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseModel>() {
    override fun fromJson(reader: JsonReader): ResponseModel {
        var userId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "userId" -> userId = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                "status" -> status = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ResponseModel(userId, status)
    }

    override fun toJson(writer: JsonWriter, value: ResponseModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("userId").value(value.userId).name("status").value(value.status).endObject()
    }
}

/** The analytics endpoints: event parcels and the remote config. */
internal interface ApiService {
    @POST("v1/events")
    fun postParcel(@Body parcel: Parcel): Call<ResponseModel>

    @POST("v1/messages")
    fun postMessages(@Body parcel: ir.dorravo.internal.messaging.Parcel): Call<ResponseModel>

    @GET("https://cdn.tracker.example/config/sdk-config")
    fun fetchConfig(
        @Query("version") version: String,
        @Query("versionCode") versionCode: Int,
        @Query("appId") appId: String
    ): Call<Map<String, String>>
}

/** Sends the SDK's analytics requests to its gateway. */
internal class NetworkCourier(moshi: MetrixMoshi) {
    val api: ApiService = ServiceGenerator.createService("https://gateway.sdk.example/", ApiService::class.java, moshi)

    fun postParcel(parcel: Parcel): Call<ResponseModel> = api.postParcel(parcel)
}

internal object NetworkCourier_Provider : Provider<NetworkCourier> {
    private val instance by lazy { NetworkCourier(MetrixMoshi_Provider.get()) }
    override fun get() = instance
}
