package repository

import result.BaseResult

/** Search requests: the titles that match a query and its filters, and the filters' options. */
interface SearchRepository {

    /** One page of [size] titles; [filter] holds the chosen filter ids, comma-separated. */
    suspend fun search(
        query: String,
        type: String?,
        page: Int?,
        size: Int?,
        filter: String?,
        fromYear: Int?,
        toYear: Int?,
        fromImdb: Int?,
        toImdb: Int?,
        dubbed: Boolean?,
        subtitle: Boolean?,
    ): BaseResult<Any>

    suspend fun getAllFilterItems(): BaseResult<Any>
}
