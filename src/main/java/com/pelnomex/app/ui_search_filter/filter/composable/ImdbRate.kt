/*
 * Draws a rating range filter: a bold title, a range slider over 1 to 10, and "from" and "to"
 * labels, each followed by its current bound as a whole number. The slider holds no state of its
 * own. It shows rateParams.imdbRate and passes each drag to onRangeChange, so the caller must
 * store the new range and recompose with it, or the thumbs will not move. All six pieces sit in
 * one ConstraintLayout, placed off the title and the slider.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import android.util.Log
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.pelnomex.app.ui_search_filter.R
import app.ui.compose.BelowReferenceEndConstraint
import app.ui.compose.BelowReferenceStartConstraint
import app.ui.compose.BesideReferenceConstraint
import app.ui.compose.BesideReferenceFillConstraint
import app.ui.compose.CallbackDispatcher
import app.ui.compose.ConstrainToParentTopStart
import app.ui.compose.ImdbRateData
import app.ui.compose.ReferenceSpanConstraint
import app.ui.theme2.AppTheme
import app.pelnomex.support.ConnectivityUtils as NumberFormatter

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImdbRate(
    rateParams: ImdbRateData,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit
) {
    ConstraintLayout {
        // One reference per child below; later children anchor to earlier ones, for example each
        // value text to its label.
        val (title, slider, fromLabel, fromValue, toLabel, toValue) = createRefs()
        val range = rateParams.imdbRate
        Text(
            text = stringResource(rateParams.title),
            modifier = Modifier.constrainAs(title, ConstrainToParentTopStart),
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTheme.fontFamily
        )
        // steps = 8 adds eight stops between the ends, which gives ten positions at 1, 2, ..., 10,
        // so a dragged thumb always lands on a whole rating.
        RangeSlider(
            value = range,
            onValueChange = CallbackDispatcher(onRangeChange as (Any?) -> Unit, 0),
            modifier = Modifier.constrainAs(slider, ReferenceSpanConstraint(title)),
            valueRange = 1f..10f,
            steps = 8
        )
        Text(
            text = stringResource(R.string.fromRate),
            modifier = Modifier.constrainAs(fromLabel, BelowReferenceStartConstraint(slider)),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = AppTheme.fontFamily
        )
        Text(
            text = stringResource(R.string.toRate),
            modifier = Modifier.constrainAs(toLabel, BelowReferenceEndConstraint(slider)),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = AppTheme.fontFamily
        )
        // toInt truncates. For a range the slider produced, such as 3.0..8.0, the bounds show as 3
        // and 8 with no loss, but a caller-supplied start of 3.7 would show as 3.
        Text(
            text = NumberFormatter.formatNumber(range.start.toInt().toString()),
            modifier = Modifier
                .constrainAs(fromValue, BesideReferenceConstraint(fromLabel))
                .defaultMinSize(minHeight = 8.dp),
            color = Color(4294753303),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = AppTheme.fontFamily
        )
        // Runs on every recomposition, so the upper bound is logged each time the range changes.
        Log.i("TAG", "ImdbRate: " + range.endInclusive.toInt())
        Text(
            text = NumberFormatter.formatNumber(range.endInclusive.toInt().toString()),
            modifier = Modifier
                .constrainAs(toValue, BesideReferenceFillConstraint(toLabel))
                .defaultMinSize(minHeight = 8.dp),
            color = Color(4294753303),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = AppTheme.fontFamily
        )
    }
}
