/*
 * Builds the single ResultData that the filter screen reads, by combining a FilterItemsDto with
 * the current SearchFilterModel selections. Genre, category and country each pair a DTO list with
 * the model's chosen values through t_2.f, then pass that result through t_2.b. The type, age and
 * year lists are built locally. The remaining flags and ranges are copied from the model, with
 * defaults for unset values. Because the class is itself a function type, callers invoke an
 * instance directly like a lambda.
 */
package com.pelnomex.app.ui_search_filter.data

import com.pelnomex.app.R
import com.pelnomex.app.data.entity.FilterItemsDto
import com.pelnomex.app.ui_search_filter.SearchFilterModel
import com.pelnomex.app.ui_search_filter.filter.composable.AgeType
import com.pelnomex.app.ui_search_filter.framework.YearItems
import com.google.crypto.tink.internal.t_2
import n9.RatingRange
import q2.FilterItem
import r2.ResultData
import t2.ContentRatings

/**
 * Keeps a reference to the model rather than a copy, so each invocation reads whatever the model
 * holds at that moment.
 */
class GetFilterItemsMapper(
    private val model: SearchFilterModel,
) : (FilterItemsDto) -> ResultData {
    override fun invoke(dto: FilterItemsDto): ResultData {

        // The cast checks only that the first component is a List, not its element type; any
        // non-list value throws ClassCastException here.
        val genreSelection = t_2.f(dto.genre, model.genres.first as List<*>)
        // ResultData receives both the raw selection and this derived value, as genreData and
        // genreItems; category and country follow the same pattern.
        val genreFinal = t_2.b(genreSelection)

        val categorySelection = t_2.f(dto.category, model.categories.first as List<*>)
        val categoryFinal = t_2.b(categorySelection)

        val countrySelection = t_2.f(dto.country, model.countries.first as List<*>)
        val countryFinal = t_2.b(countrySelection)

        val ageAll = ContentRatings.all
        // Each of the three flags is computed separately from model.ages, so any combination can
        // be marked selected, including none at all.
        val ageSelected = ContentRatings.isAgeSelected(AgeType.ADULT, model.ages)
        val teenSelected = ContentRatings.isAgeSelected(AgeType.TEEN, model.ages)
        val kidSelected = ContentRatings.isAgeSelected(AgeType.KID, model.ages)
        // The first argument is a fixed uppercase key and the second is the displayed title; the
        // order of this list is the order the items appear.
        val ageItemsRaw = listOf(
            FilterItem("ADULT", "بزرگسال", ageSelected),
            FilterItem("TEEN", "نوجوان", teenSelected),
            FilterItem("KID", "کودک", kidSelected)
        )

        // Keys are lowercased, so "MOVIES" becomes "movies". Each flag is true only when
        // model.type equals that exact constant.
        val typeItemsRaw = listOf(
            FilterItem(
                "MOVIES".lowercase(),
                "فیلم",
                model.type == SearchFilterModel.Companion.Types.MOVIES
            ),
            FilterItem(
                "SERIES".lowercase(),
                "سریال",
                model.type == SearchFilterModel.Companion.Types.SERIES
            ),
            FilterItem(
                "ALL".lowercase(),
                "همه",
                model.type == SearchFilterModel.Companion.Types.ALL
            ),
        )
        // isPersianYearRange() is read again for isYearListFilledCorrect, so both agree only while
        // the model is unchanged.
        val yearItemsRaw: MutableList<String> = YearItems.create(model.isPersianYearRange())

        // Unset model values get defaults: a null fromYear or toYear becomes 0, and a null
        // subtitle or dubbed flag becomes false. fromImdb and toImdb pass through unchanged.
        return ResultData(
            typeItems = typeItemsRaw,
            ageItems = ageItemsRaw,
            years = yearItemsRaw,
            isYearListFilledCorrect = model.isPersianYearRange(),
            selectedFromYear = model.fromYear ?: 0,
            selectedToYear = model.toYear ?: 0,
            imdbRange = RatingRange(model.fromImdb, model.toImdb),
            isHasSubtitleSelected = model.isSubtitle ?: false,
            isDubbedSelected = model.isDubbed ?: false,
            labelType = R.string.type,
            labelAge = R.string.ageRate,
            labelYearCreated = R.string.yearCreated,
            labelRate = R.string.rate,
            labelHasSubtitle = R.string.subtitle,
            labelDubbed = R.string.doubled,
            labelConfirm = R.string.submitFilter,
            genreData = genreSelection,
            genreItems = genreFinal,
            categoryData = categorySelection,
            categoryItems = categoryFinal,
            countryData = countrySelection,
            countryItems = countryFinal,

            labelGenre = R.string.genre,
            labelCategory = R.string.category,
            labelCountry = R.string.country,
        )
    }
}
