/*
 * Builds a JSON request body from string pairs.
 */
@file:JvmName("CreateJsonRequestBodyKt")

package com.pelnomex.app.api_pelnomex

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun createJsonRequestBody(vararg params: Pair<String, String>): RequestBody {
    // With duplicate keys, mapOf keeps the last pair: ("a" to "1", "a" to "2") gives {"a":"2"}.
    return JSONObject(mapOf(*params)).toString()
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
