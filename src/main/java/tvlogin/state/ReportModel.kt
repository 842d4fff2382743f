/*
 * Holds movie, action and episode identifiers as one report record.
 */
package tvlogin.state

data class ReportModel(
    val movieId: String,
    val movieTitle: String,
    val action: String,
    val episodeId: String
)
