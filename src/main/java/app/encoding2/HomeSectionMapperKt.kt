/*
 * Turns a HomeProgramRow into TV home models. toSliderModel wraps it as a Banner holding item
 * models with the full image plus ProgramUi entries, and toListModel wraps it as a Carousel2 with
 * small images and the row's title and fillValue. Both return null for a row with no programs and
 * share toItemModel.
 */
package app.encoding2

import com.pelnomex.app.domains.home.model.HomeProgramType
import app.movie.detail.MovieDetailItemDataTV
import home.HomeProgram
import home.HomeProgramRow
import tvhome.model.Banner
import tvhome.model.Carousel as Carousel2
import ui.ListModel
import ui.ProgramUi
import ui.SliderModel

internal fun HomeProgramRow.toSliderModel(): Banner? {
    if (programs.isEmpty()) return null

    val itemDatas: List<MovieDetailItemDataTV> = programs.map {
        it.toItemModel(image = it.image)
    }

    // Built from the same programs in the same order as slideList, so index i in both lists
    // describes one program.
    val sliderData: List<ProgramUi> = programs.map { program ->
        ProgramUi(
            programId = program.id,
            title = program.title,
            englishTitle = program.englishTitle,
            description = program.description,
            image = program.image,
            isMovie = program.type == HomeProgramType.MOVIE,
            rate = program.imdbScore,
            isDubbed = program.isDubbed,
            hasSubtitle = program.hasSubtitle
        )
    }

    return Banner(
        SliderModel(
            slideList = itemDatas,
            data = sliderData
        )
    )
}

internal fun HomeProgramRow.toListModel(): Carousel2? {
    if (programs.isEmpty()) return null

    // List rows use the small image of each program.
    val itemDatas: List<MovieDetailItemDataTV> = programs.map {
        it.toItemModel(image = it.smallImage)
    }

    return Carousel2(
        ListModel(
            title = title,
            fillValue = fillValue,
            itemDatas = itemDatas
        )
    )
}

/**
 * The caller picks the artwork, image or smallImage; isMovie is true only for MOVIE, and every
 * other type gives false.
 */
internal fun HomeProgram.toItemModel(image: String): MovieDetailItemDataTV {
    return MovieDetailItemDataTV(
        id = id,
        title = title,
        image = image,
        isMovie = type == HomeProgramType.MOVIE,
        imdb = imdbScore
    )
}
