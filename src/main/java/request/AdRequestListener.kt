package request

/** Told the outcome of an ad request: the id of the filled ad, or why none was found. */
interface AdRequestListener {
    fun onSuccess(adId: String)

    fun onFailure(message: String)
}
