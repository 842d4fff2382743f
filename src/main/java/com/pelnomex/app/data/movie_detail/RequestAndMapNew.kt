package com.pelnomex.app.data.movie_detail

import result.BaseResult
import retrofit2.Response

/** The repository's form of api_pelnomex.requestAndMapNew: runs [apiCall] and maps its body with [mapper]. */
suspend inline fun <DTO_TYPE, reified RESPONSE : Response<DTO_TYPE>, DATA> requestAndMapNew(
    apiCall: () -> RESPONSE,
    noinline mapper: (DTO_TYPE) -> DATA,
): BaseResult<DATA> = com.pelnomex.app.api_pelnomex.requestAndMapNew(apiCall, mapper)
