package ir.tapsell.core.network.model

import com.squareup.moshi.JsonClass

/** The device description the SDK posts to get its user id. */
@JsonClass(generateAdapter = true)
data class UserIdRequest(val deviceInfo: DeviceInfoModel)

/** The user id the server gives the device. */
@JsonClass(generateAdapter = true)
data class UserIdResponse(val userId: String)
