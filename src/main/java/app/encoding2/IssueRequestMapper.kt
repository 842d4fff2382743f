package app.encoding2

import com.pelnomex.app.api_pelnomex.entity.IssueType
import app.issue.IssueOption
import app.issue.IssueRequest

object IssueRequestMapper {

    /**
     * Issues with empty titles are dropped. Each kept option starts unchecked, and the request
     * starts unsent with an empty hash key.
     */
    fun toIssueRequest(movieId: String, issues: List<IssueType>): IssueRequest =
        IssueRequest(
            movieId = movieId,
            hashKey = "",
            sent = false,
            options = issues
                .filter { it.title.isNotEmpty() }
                .map { IssueOption(code = it.code, text = it.title, checked = false) },
            anyOptionChecked = false
        )
}
