/*
 * Draws the report inside the shared surface: a header, one toggleable row per issue, the
 * description field and the send button. The controls only report back: a row passes its list
 * index to onIssueClick, the field passes each edit to onDescriptionChange, and the button calls
 * onSubmit. The sheet changes only when the caller hands it a new BugReport.
 */
package detailcontent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.chips.header
import app.chips.surface
import report.BugReport

/**
 * The title's issue report: the issue types to pick (a tap on a row, its text included, picks or
 * clears it), the description and the send button. The view model checks the report when it is
 * sent, so the button stays tappable and only looks dimmed while the report is incomplete.
 */
@Composable
fun BugReportSheet(
    modifier: Modifier?,
    title: String,
    bugReport: BugReport,
    onDescriptionChange: (Any?) -> Unit,
    onIssueClick: (Any?) -> Unit,
    onSubmit: () -> Unit,
) {
    // A null modifier falls back to the plain Modifier.
    surface(modifier ?: Modifier) {
        header(title = title)
        // Rows are tagged by issue id for tests but report their position, so a tap on the third
        // row sends 2, matching the order of bugReport.items.
        bugReport.items.forEachIndexed { index, issue ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("detail_report_issue_${issue.id}")
                    .toggleable(value = issue.isSelected, onValueChange = { onIssueClick(index) })
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onCheckedChange null the box takes no taps of its own; the row's toggleable
                // handles them, and the box only mirrors isSelected.
                Checkbox(checked = issue.isSelected, onCheckedChange = null)
                Text(issue.title, color = Color.White)
            }
        }
        // The error colouring comes only from the report's isDescriptionError flag, and the field
        // sets none itself.
        OutlinedTextField(
            value = bugReport.description,
            onValueChange = { onDescriptionChange(it) },
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("detail_report_description"),
            placeholder = { Text("\u062a\u0648\u0636\u06cc\u062d \u0645\u0634\u06a9\u0644") },
            isError = bugReport.isDescriptionError,
            colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White)
        )
        Button(
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("detail_report_submit"),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF6E56F8).copy(alpha = if (bugReport.isSubmitEnabled) 1f else 0.4f),
                contentColor = Color.White
            )
        ) { Text("\u0627\u0631\u0633\u0627\u0644 \u06af\u0632\u0627\u0631\u0634") }
    }
}
