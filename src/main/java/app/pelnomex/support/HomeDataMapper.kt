/*
 * Turns a result holding home sections into UI section models for either the movie or the series
 * screen. toHomeData returns any source error unchanged, then sends each SliderSection through
 * toSection, each ListSection through toContentSection and each GenreSection through toSliderData.
 * Each mapper returns null for an empty input list, and those nulls are filtered out, so empty
 * sections leave no entry in the output. An exception thrown while mapping is printed and returned
 * as an UnknownFailure result instead of being thrown.
 */
package app.pelnomex.support

import com.pelnomex.app.domains.home.model.HomeProgramType
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import app.movie.detail.MovieDetailItemData
import home.model.GenreSection
import home.model.HomeGenre4
import home.model.HomeProgram
import home.model.HomeProgramItem
import home.model.HomeSection
import home.model.ListSection
import home.model.SliderSection
import home2.Genre2
import home2.GenresList
import home2.HomeSlide
import home.ui.MovieRowItem
import home2.MovieRowState
import home2.SliderList
import result.BaseResult
import result.UnknownFailure

//region HomeMapper

object HomeDataMapper {

    //region Entry

    @JvmStatic
    fun toHomeData(
        source: BaseResult, type: GetHomeDataUseCase.Type
    ): BaseResult {
        try {
            // An error takes priority even when data is also present, and in that case the data is
            // not mapped at all.
            source.error?.let {
                return BaseResult(error = it)
            }

            // The use-case type sets the row type for list sections and the genre type, while
            // every slide and row item takes its type from its own programType.
            val contentType = when (type) {
                GetHomeDataUseCase.Type.MOVIE -> HomeContentType.MOVIE
                GetHomeDataUseCase.Type.SERIES -> HomeContentType.SERIES
            }

            // A null data list counts as empty, which gives a successful result with no sections.
            val sections = source.data ?: emptyList<HomeSection>()

            // The when has no else branch and lists the three section kinds, so adding another
            // HomeSection subtype means adding a branch here.
            val data = sections.map { section ->
                when (section) {
                    is SliderSection -> toSection(section.program)
                    is ListSection -> toContentSection(section.program, contentType)
                    is GenreSection -> toSliderData(section.genres, contentType)
                }
            }

            // Section order is preserved and only empty sections are removed. For example, a
            // slider with 3 items, an empty list section and 2 genres give two entries.
            return BaseResult(data = data.filterNotNull())
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure goes back as a result value, so exceptions from mapping reach callers
            // through error rather than being thrown.
            return BaseResult(error = UnknownFailure(e))
        }
    }

    //endregion

    //region Mappers

    @JvmStatic
    fun toSliderData(
        list: ArrayList<HomeGenre4>, type: HomeContentType
    ): GenresList? {
        // An empty genre list gives null, so toHomeData drops the section.
        if (list.isEmpty()) return null

        // Genres keep their order and fields, and the only value added to each is the caller's
        // content type.
        return GenresList(list.map {
            Genre2(
                id = it.id,
                name = it.name,
                imageUrl = it.imageUrl,
                type = type,
                groupingItems = it.groupingItems,
                defaultSelected = it.defaultSelected
            )

        })
    }

    @JvmStatic
    fun toContentSection(program: HomeProgram, type: HomeContentType): MovieRowState? {
        val content = program.items
        // A program with no items gives null, so toHomeData drops the row.
        if (content.isEmpty()) return null

        // The row is tagged with the screen's content type, while the series flag inside each
        // MovieDetailItemData is true only when that item's programType is SERIES.
        return program.let { section ->
            MovieRowState(
                section.id,
                section.title,
                type,
                section.items.map { item: HomeProgramItem ->
                    MovieRowItem(
                        MovieDetailItemData(
                            item.title,
                            item.imageUrl,
                            item.thumbnailUrl,
                            item.trailerUrl,
                            item.programType == HomeProgramType.SERIES,
                            item.primaryFlag,
                            item.secondaryFlag
                        ),
                        section.category,
                        when (item.programType) {
                            // Each item's own type is mapped one to one, so a series item placed
                            // in a movie row still reports SERIES.
                            HomeProgramType.MOVIE -> HomeContentType.MOVIE
                            HomeProgramType.SERIES -> HomeContentType.SERIES
                        },
                        item.primaryFlag,
                        item.secondaryFlag
                    )

                },
                section.key
            )

        }
    }

    /**
     * Builds one HomeSlide per program item in order, and returns null when the program has no
     * items.
     */
    @JvmStatic
    fun toSection(program: HomeProgram): SliderList? {
        val slides = program.items
        if (slides.isEmpty()) return null

        return SliderList(slides.map { slide: HomeProgramItem ->

            HomeSlide(
                slide.id,
                slide.imageUrl,
                slide.title,
                when (slide.programType) {
                    // A slide's type follows its own program type and never the screen's use-case
                    // type.
                    HomeProgramType.MOVIE -> HomeContentType.MOVIE
                    HomeProgramType.SERIES -> HomeContentType.SERIES
                },
                slide.tag,
                slide.description,
                slide.thumbnailUrl,
                slide.trailerUrl,
                slide.primaryFlag,
                slide.secondaryFlag
            )

        })

    }

    //endregion
}

//endregion
