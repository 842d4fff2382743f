package report

/**
 * The bug-report sheet: the title's id, the typed description and whether it is too short, the
 * issue types to pick from and whether the report can be sent.
 */
data class BugReport(
    @JvmField val movieId: String,
    @JvmField val description: String,
    @JvmField val isDescriptionError: Boolean,
    @JvmField val items: List<ReportIssue>,
    @JvmField val isSubmitEnabled: Boolean,
)

/** One issue type of the sheet: its code, its title and whether the user picked it. */
data class ReportIssue(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val isSelected: Boolean,
)
