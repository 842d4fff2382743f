package ui

/** One program of a TV home slider, as the slide shows it. */
data class ProgramUi(
    val programId: String,
    val title: String,
    val englishTitle: String,
    val description: String,
    val image: String,
    val isMovie: Boolean,
    val rate: String?,
    val isDubbed: Boolean,
    val hasSubtitle: Boolean,
)
