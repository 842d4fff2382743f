package ir.tapsell.mediation.adnetwork.adapter

/** The step of an ad's life in which an adapter failed. */
enum class ErrorStage {
    SHOW,
    DESTROY,
}
