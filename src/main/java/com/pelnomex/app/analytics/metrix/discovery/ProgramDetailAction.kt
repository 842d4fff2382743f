/*
 * Names the actions that can be reported for a program detail view.
 */
package com.pelnomex.app.analytics.metrix.discovery

enum class ProgramDetailAction {
    noAction,
    OpenGenre,
    Rate,
    Share,
    Save,
    BugReport,
    Play,
    OpenActorProfile,
    WriteComment,
    ShowMoreComment,
    OpenRecommendProgram,
    Download
}
