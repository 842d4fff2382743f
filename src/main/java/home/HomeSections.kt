package home

import com.pelnomex.app.domains.home.model.HomeProgramType

/** One program of a home row. [imdbScore] is null when the score is missing or zero. */
data class HomeProgram(
    val id: String,
    val title: String,
    val englishTitle: String,
    val description: String,
    val image: String,
    val smallImage: String,
    val type: HomeProgramType,
    val isDubbed: Boolean,
    val hasSubtitle: Boolean,
    val imdbScore: String?,
)

/** A titled row of programs; "more" opens [deepLink] (its category is [fillValue]). */
data class HomeProgramRow(
    val title: String,
    val moreTitle: String,
    val deepLink: String,
    val fillValue: String,
    val programs: List<HomeProgram>,
)

/** A genre shortcut of the home page. */
data class HomeGenre(
    val fillValue: String,
    val deepLink: String,
    val farsiTitle: String,
    val englishTitle: String,
    val image: String,
)

/** One section of the home page, in the order the backend sends them. */
sealed class HomeSection

data class SliderSection(val data: HomeProgramRow) : HomeSection()

data class ListSection(val data: HomeProgramRow) : HomeSection()

data class HomeGenreSection(val items: List<HomeGenre>) : HomeSection()
