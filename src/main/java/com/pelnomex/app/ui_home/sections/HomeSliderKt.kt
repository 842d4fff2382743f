/*
 * Shows the home screen's poster slider, choosing by screen orientation between a swipeable pager
 * with a dot indicator and a horizontally scrolling row. Both layouts read the same SliderList and
 * show a placeholder for an empty posterUrl. On a tap, each passes the slide's id, title, poster
 * URL, position and the slide itself to onClick. Only the pager reports impressions, so
 * onImpression is never called in the row layout.
 */
@file:JvmName("HomeSliderKt")

package com.pelnomex.app.ui_home.sections

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R
import home2.HomeSlide
import home2.SliderList

// Portrait shows a paged slider, any other orientation a horizontal list.
@Composable
internal fun HomeSlider(
    items: SliderList,
    onClick: (String, String, String, Int, HomeSlide) -> Unit,
    onImpression: (HomeSlide, Int) -> Unit,
) {
    val configuration = LocalConfiguration.current
    when (configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            PagerSlider(items, onClick, onImpression)
        }

        else -> {
            ListSlider(items, onClick)
        }
    }
}

@Composable
internal fun ListSlider(
    items: SliderList,
    onClick: (String, String, String, Int, HomeSlide) -> Unit,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Items are keyed by slide id, so ids must be unique within the list because LazyRow
        // rejects duplicate keys; the index becomes the position passed to onClick.
        this.items(items.items.size, key = { items.items[it].id }) { index ->
            val item = items.items[index]
            // ifEmpty yields null only for an empty string, and the elvis then picks the drawable,
            // so model is either a URL string or an Int resource; "" becomes the placeholder,
            // while " " is kept as a URL.
            val model = item.posterUrl.ifEmpty {
                // A missing poster falls back to the placeholder drawable.
                null
            } ?: R.drawable.placeholder
            Box(
                modifier = Modifier.clickable {
                    // The raw posterUrl is passed even when the placeholder is shown, so the
                    // callback gets an empty string for posterless slides.
                    onClick(item.id, item.title, item.posterUrl, index, item)
                }
            ) {
                PelnomexThumbnail(
                    model = model,
                    ratio = PelnomexDefaultRatio,
                    single = true
                )
            }
        }
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun PagerSlider(
    items: SliderList,
    onClick: (String, String, String, Int, HomeSlide) -> Unit,
    onImpression: (HomeSlide, Int) -> Unit,
) {
    val state = rememberPagerState(
        pageCount = { items.items.size }
    )
    // Keyed on currentPage, this effect restarts each time another page becomes current, so
    // onImpression fires for the first page on entry and again on every later page change, repeat
    // visits included.
    LaunchedEffect(state.currentPage) {
        val currentItem = items.items[state.currentPage]
        onImpression(currentItem, state.currentPage)
    }
    // Keyed on Unit, this collector lives as long as the pager stays composed; a press calls
    // stopScroll, which cancels a fling or animated scroll in progress so the page halts under the
    // finger.
    LaunchedEffect(Unit) {
        state.interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> {
                    state.stopScroll()
                }
            }
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        // Inside with, id, title and posterUrl are the slide's own fields, and this in the click
        // lambda is the slide, passed as the last onClick argument.
        HorizontalPager(state) { page ->
            with(items.items[page]) {
                val model = posterUrl.ifEmpty { null } ?: R.drawable.placeholder
                Box(
                    modifier = Modifier
                        .clickable {
                            onClick(id, title, posterUrl, page, this)
                        }
                ) {
                    PelnomexThumbnail(
                        model = model,
                        single = true,
                        ratio = PelnomexDefaultRatio
                    )
                }
            }
        }
        // Aligned to BottomCenter of the enclosing Box, the indicator overlays the lower edge of
        // the pager instead of sitting below it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Page indicator: one dot per item, the current page in white.
            Row(
                modifier = Modifier
                    .height(35.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                repeat(items.items.size) {
                    // With 5 slides on page 2, the third dot is white and the other four are grey.
                    val bgColor =
                        if (state.currentPage == it) Color.White else Color(0xFF8F8E8E)
                    // Padding comes before clip and background, so each dot is an 8 dp circle with
                    // 4 dp of clear space around it, 16 dp per dot.
                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(bgColor)
                            .size(8.dp)
                    )
                }
            }
        }
    }
}
