/*
 * Maps nullable home-screen DTOs into domain models, turning missing text into empty strings and
 * missing flags into false. toSections picks one section kind per DTO and sends slider and list
 * rows through toProgramRow, which uses the same fallbackType for programs whose type is absent or
 * unrecognised. Entries without a usable key, a program id or a genre fillValue, are dropped
 * rather than built with blanks.
 */
package app.encoding2

import com.pelnomex.app.api_pelnomex.home.model.HomeProgramRowDto
import com.pelnomex.app.api_pelnomex.home.model.HomeSectionDto
import com.pelnomex.app.domains.home.model.HomeProgramType
import home.HomeGenre
import home.HomeGenreSection
import home.HomeProgram
import home.HomeProgramRow
import home.HomeSection
import home.ListSection
import home.SliderSection
import support.NumberFormatter

/**
 * Every kept HomeProgram has a non-blank id; a program whose programId is null, empty or
 * whitespace is skipped, so programs can be shorter than the DTO list.
 */
internal fun HomeProgramRowDto.toProgramRow(fallbackType: HomeProgramType): HomeProgramRow {
    return HomeProgramRow(
        title = title.orEmpty(),
        moreTitle = moreTitle.orEmpty(),
        deepLink = deepLink.orEmpty(),
        fillValue = fillValue.orEmpty(),
        programs = programs.orEmpty().mapNotNull { dto ->
            val programId = dto.programId.orEmpty().takeIf { it.isNotBlank() }
                ?: return@mapNotNull null

            HomeProgram(
                id = programId,
                title = dto.title.orEmpty(),
                englishTitle = dto.englishTitle.orEmpty(),
                description = dto.description.orEmpty(),
                image = dto.image.orEmpty(),
                smallImage = dto.smallImage.orEmpty(),
                type = dto.type
                    ?.trim()
                    ?.let { raw ->
                        HomeProgramType.entries.firstOrNull {
                            // Type text is trimmed and compared to enum names ignoring case, so "
                            // movie " selects MOVIE; null, blank or unmatched text falls back to
                            // fallbackType.
                            it.name.equals(raw, ignoreCase = true)
                        }
                    }
                    ?: fallbackType,
                isDubbed = dto.isDubbed ?: false,
                hasSubtitle = dto.hasSubtitle ?: false,
                // Only a parsable, non-zero score is kept, as the trimmed original text.
                imdbScore = dto.imdbScore
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf {
                        // The normalized text is used only for this test; when it passes,
                        // imdbScore keeps the trimmed input, so " 7.5 " would be stored as "7.5".
                        val score = NumberFormatter.normalizeNumber(it).toFloatOrNull()
                        score != null && score != 0f
                    }
            )
        }
    )
}

/**
 * Each DTO gives at most one section, chosen by the first non-null of slider, genres and list in
 * that order; a DTO with all three null is left out, and output keeps input order.
 */
internal fun List<HomeSectionDto>.toSections(fallbackType: HomeProgramType): ArrayList<HomeSection> {
    return mapNotNullTo(ArrayList()) { dto ->
        val slider = dto.slider
        val genres = dto.genres
        val list = dto.list
        when {
            slider != null -> SliderSection(slider.toProgramRow(fallbackType))
            genres != null -> HomeGenreSection(
                items = genres.mapNotNull { genreDto ->
                    // Falls back to the last path segment of the deep link.
                    val fillValue = genreDto.fillValue?.takeIf { it.isNotBlank() }
                        ?: genreDto.deepLink?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
                        ?: return@mapNotNull null

                    // Reached only with a non-blank fillValue; a null fillValue with deepLink
                    // "x/genre/drama" gives "drama", while a deepLink ending in '/' drops the
                    // genre.
                    HomeGenre(
                        fillValue = fillValue,
                        deepLink = genreDto.deepLink.orEmpty(),
                        farsiTitle = genreDto.farsiTitle.orEmpty(),
                        englishTitle = genreDto.englishTitle.orEmpty(),
                        image = genreDto.image.orEmpty()
                    )
                }
            )
            list != null -> ListSection(list.toProgramRow(fallbackType))
            else -> null
        }
    }
}
