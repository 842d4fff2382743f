package ir.tapsell.mediation

/** Whether a request ended with an ad. */
enum class FillResult {
    FILLED,
    FAILURE,
}
