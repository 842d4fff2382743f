/*
 * Turns a movie's issue types into a blank issue request with an empty description, no error flag,
 * submit turned off and every option unselected.
 */
package app.encoding2

import com.pelnomex.app.api_pelnomex.entity.IssueType
import report.BugReport as IssueRequest
import report.ReportIssue as IssueOption

object IssueRequestMapper {

    /**
     * Types with an empty title are dropped. The rest keep their order, and each code becomes the
     * option id.
     */
    fun toIssueRequest(movieId: String, issues: List<IssueType>): IssueRequest =
        IssueRequest(
            movieId = movieId,
            description = "",
            isDescriptionError = false,
            items = issues
                .filter { it.title.isNotEmpty() }
                .map { IssueOption(id = it.code, title = it.title, isSelected = false) },
            isSubmitEnabled = false
        )
}
