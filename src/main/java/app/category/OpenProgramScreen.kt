/*
 * An ActionIntent carrying a program's id, its title and a ReportOpenFrom value.
 */
package app.category

import app.errors.ActionIntent
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom

data class OpenProgramScreenEvent(
    val id: String,
    val title: String,
    val openFrom: ReportOpenFrom
) : ActionIntent
