/*
 * Packs one of many composable calls into a single two-argument function object. The constructor
 * stores a case number, up to four argument values and an Int. Later, invoke casts those values
 * back to the parameter types of the chosen composable and calls it with the Composer passed as
 * its first argument. Most cases forward the stored Int through updateChangedFlags with its lowest
 * bit set, and return Unit. Cases 12 to 14 instead pass the stored Int and the second invoke
 * argument as separate Ints and return the callee's result, while case 15 builds a two-column grid
 * itself. The stored values are never reassigned after construction, so every invocation repeats
 * the same call with the same arguments.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_category.category.composable.HeaderItem
import app.detail.composables.EpisodeItemData
import episode.SeasonSelector
import episode.episodeCard
import genre.GenreFilterState
import genrefilter.GenreFilter
import header.HeaderView
import imagename.ShowManualImageName
import app.movie.detail.MovieDetailItem
import app.movie.detail.MovieDetailItemData
import navigation.AppNavigator
import app.reviews.ReviewItemState
import review.ShowCard
import season.SeasonData
import tabs.TabsData
import tabs.TabsRow
import watchlist.MultipleWatchListViewModel
import watchlist.WatchList
import watchlist.WatchListHeader
import watchlist.WatchListHeaderData
import watchlist.WatchListItem
import watchlist.WatchListItemData
import windowsize.WindowSizeInfo

// Runs the composable selected by idClassComposable with the captured arguments and changed flags.
class ComposableSwitchLambda : (Any?, Any?) -> Any? {

    /**
     * Chooses the branch of invoke. Values 0 to 22 have their own branches, and any other value,
     * negative ones included, falls through to the last branch, which calls HeaderView.
     */
    val idClassComposable: Int
    /**
     * The four slots hold values of different types from case to case. Invoke casts each slot to
     * what its case expects, so a value stored under the wrong case number fails with a cast
     * exception when invoke runs, not when the object is built.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val changed: Int

    /**
     * Stores every field as given. The constructors take their parameters in different orders, so
     * a caller must follow the order of the constructor it uses, not the field order; here changed
     * comes first and the case number second.
     */
    constructor(
        changed: Int,
        idClassComposable: Int,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ) {
        this.idClassComposable = idClassComposable
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    /**
     * In every case, p1 must be the Composer. Only cases 12 to 15 read p2, casting it to Int as
     * the caller's own changed flags; all other cases ignore it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (idClassComposable) {
            0 -> {
                val modifier = first as Modifier
                val state = second as com.pelnomex.app.ui_profile.screens.scanner.ScannerState
                val firstCallback = third as X8.a_2
                val secondCallback = fourth as X8.a_2
                val composer = p1 as Composer
                // The stored flags get their lowest bit set before updateChangedFlags (for example
                // 6 becomes 7). Compose treats that bit as a request to run the callee instead of
                // skipping it. Every Unit-returning case except 15 follows this same step.
                com.pelnomex.app.ui_profile.screens.scanner.ScannerScreen(
                    modifier, state, firstCallback, secondCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            1 -> {
                val title = first as String
                val names = second as ArrayList<*>
                val dismissCallback = third as X8.a_2
                val selectCallback = fourth as Function1<*, *>
                val composer = p1 as Composer
                ShowManualImageName(
                    title, names, dismissCallback, selectCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            2 -> {
                val firstText = first as String
                val secondText = second as String
                val thirdText = third as String
                val viewModel = fourth as com.pelnomex.app.selvoro.comments.CommentsViewModel
                val composer = p1 as Composer
                com.pelnomex.app.selvoro.comments.Comments(
                    firstText, secondText, thirdText, viewModel, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            3 -> {
                val title = second as String
                val season = third as SeasonData
                val selectCallback = fourth as Function1<*, *>
                // Cases 3 to 6 keep the Modifier in the first slot but pass it after the other
                // three values. This matches the constructor whose last slot parameter is a
                // Modifier named first.
                val modifier = first as Modifier
                val composer = p1 as Composer
                SeasonSelector(title, season, selectCallback, modifier, composer, updateChangedFlags(changed or 1))
                Unit
            }

            4 -> {
                val episode = second as EpisodeItemData
                val firstCallback = third as X8.a_2
                val secondCallback = fourth as X8.a_2
                val modifier = first as Modifier
                val composer = p1 as Composer
                episodeCard(episode, firstCallback, secondCallback, modifier, composer, updateChangedFlags(changed or 1))
                Unit
            }

            5 -> {
                val tabsData = second as TabsData
                val selected = third as String
                val selectCallback = fourth as Function1<*, *>
                val modifier = first as Modifier
                val composer = p1 as Composer
                TabsRow(tabsData, selected, selectCallback, modifier, composer, updateChangedFlags(changed or 1))
                Unit
            }

            6 -> {
                val review = second as ReviewItemState
                val firstCallback = third as X8.a_2
                val secondCallback = fourth as X8.a_2
                val modifier = first as Modifier
                val composer = p1 as Composer
                ShowCard(review, firstCallback, secondCallback, modifier, composer, updateChangedFlags(changed or 1))
                Unit
            }

            7 -> {
                val viewModel = first as com.pelnomex.app.ui_search_filter.filter.SearchFilterActivityViewModel
                val searchFilterModel = second as SearchFilterModel
                val closeCallback = third as X8.a_2
                val applyCallback = fourth as Function1<*, *>
                val composer = p1 as Composer
                com.pelnomex.app.ui_search_filter.filter.SearchFilterView(
                    viewModel, searchFilterModel, closeCallback, applyCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            8 -> {
                val modifier = first as Modifier
                val contentModifier = second as Modifier
                // Here the fourth slot fills the third parameter and the third slot fills the
                // fourth. So a WatchListItemData must be stored in fourth and the X8.a_2 value in
                // third.
                val item = fourth as WatchListItemData
                val clickCallback = third as X8.a_2
                val composer = p1 as Composer
                WatchListItem(modifier, contentModifier, item, clickCallback, composer, updateChangedFlags(changed or 1))
                Unit
            }

            9 -> {
                val modifier = first as Modifier
                val contentModifier = second as Modifier
                val headerData = third as WatchListHeaderData
                val selectCallback = fourth as Function1<*, *>
                val composer = p1 as Composer
                WatchListHeader(
                    modifier, contentModifier, headerData, selectCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            10 -> {
                val modifier = first as Modifier
                val multipleWatchListViewModel = second as MultipleWatchListViewModel
                val firstCallback = third as X8.a_2
                val secondCallback = fourth as X8.a_2
                val composer = p1 as Composer
                WatchList(
                    modifier, multipleWatchListViewModel, firstCallback, secondCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            11 -> {
                val windowSizeInfo = first as WindowSizeInfo
                val appState = second as com.pelnomex.app.AppState
                val callback = third as X8.a_2
                val navigator = fourth as AppNavigator
                val composer = p1 as Composer
                com.pelnomex.app.AppContent(
                    windowSizeInfo, appState, callback, navigator, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            12 -> {
                val modifier = first as Modifier
                val compositionLocal = second as ProvidableCompositionLocal<*>
                val fourArgFunction = third as X8.r
                val content = fourth as Function2<*, *, *>
                val composer = p1 as Composer
                // The stored Int goes through unchanged, beside the caller's flags taken from p2.
                // Unlike the cases above, the callee's return value becomes the result of invoke
                // instead of Unit.
                val changedFlags = p2 as Int
                androidx.compose.foundation.text.contextmenu.provider.a(
                    modifier, compositionLocal, fourArgFunction, content, changed, composer, changedFlags
                )
            }

            13 -> {
                val modifier = first as Modifier
                val content = second as Function2<*, *, *>
                val callback = third as Function1<*, *>
                val threeArgFunction = fourth as X8.q
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // This has the same calling shape as case 12, with its own argument order:
                // Modifier, a Function2, a Function1 and an X8.q value, then both Ints.
                androidx.compose.material.n(modifier, content, callback, threeArgFunction, changed, composer, changedFlags)
            }

            14 -> {
                val lambda = first as ComposableLambdaImpl
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // The second, third and fourth slots are forwarded uncast, so this case accepts
                // any types in them and leaves the checking to ComposableLambdaImpl.k.
                ComposableLambdaImpl.k(lambda, second, third, fourth, changed, composer, changedFlags)
            }

            15 -> {
                val items = first as List<*>
                val selectCallback = second as Function1<*, *>
                val scope = third as L9.w
                val sheetState = fourth as ModalBottomSheetState
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // When the low two bits of p2 equal 2, the first argument is false and the
                // composer may skip. For example, p2 = 2 gives (2 and 3) = 2, so false, while p2 =
                // 0 or 3 gives true. The lowest bit is passed as the second argument.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Both tracing calls run only while a trace is being recorded, and they
                    // bracket the grid call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            545474663, changedFlags, -1,
                            "com.pelnomex.app.player_v2.composable.SeasonEpisodeMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonEpisodeMenu.kt:384)"
                        )
                    }
                    // The grid has two equal columns, fills the width, is at most 200 dp tall and
                    // uses MenuBackground as its colour.
                    val fixed = GridCells.Fixed(2)
                    val modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 200.dp)
                        .background(com.pelnomex.app.player_v2.composable.MenuBackground)
                    val startPadding = 16.dp
                    val spacing = 8f
                    val endPadding = Dp(spacing)
                    // The padding is 16 dp at the start, none on top, and 8 dp at the end and
                    // bottom; the 8 starts as a Float and is wrapped in Dp.
                    val paddedModifier = modifier.padding(startPadding, 0.dp, endPadding, Dp(spacing))
                    val changedInstance = composer.changedInstance(items)
                    // In this case the stored Int is not flags. It is taken as the selected index,
                    // checked for change like the other inputs, and passed first to r0_2.
                    val selectedIndex = changed
                    // Each changed or changedInstance call compares its value with the one kept
                    // from the previous composition and updates its own slot. Kotlin's Boolean or
                    // does not short-circuit, so all five calls run every time and the slots stay
                    // in step.
                    val invalid = changedInstance or composer.changed(selectedIndex) or composer.changed(selectCallback) or
                        composer.changedInstance(scope) or composer.changedInstance(sheetState)
                    // On the first composition rememberedValue returns Composer.Empty, which
                    // forces the grid content to be built below.
                    var gridContent = composer.rememberedValue()
                    // Reuse the remembered grid content unless one of its inputs changed.
                    if (invalid || gridContent === Composer.Empty) {
                        // The literal 2 goes in beside the index. The result is remembered, so
                        // later compositions with the same five inputs reuse the same object.
                        val created = r0_2(selectedIndex, 2, items, selectCallback, scope, sheetState)
                        composer.updateRememberedValue(created)
                        gridContent = created
                    }
                    // The remembered value is cast to a LazyGridScope receiver function, so
                    // whatever r0_2 returned must have that type.
                    LazyVerticalGrid(
                        columns = fixed,
                        modifier = paddedModifier,
                        content = gridContent as (LazyGridScope) -> Unit
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps this group's previous output and runs none of the code above,
                    // so the remembered grid content is not rebuilt.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            16 -> {
                val viewModel = first as com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
                val content = second as Function2<*, *, *>
                // As in case 8, the slots cross over: fourth fills the third parameter and third
                // fills the last one, so the X8.b_2 value must sit in fourth.
                val historyCallback = fourth as X8.b_2
                val backCallback = third as X8.a_2
                val composer = p1 as Composer
                com.pelnomex.app.ui_history.screens.history.ShowHistory(
                    viewModel, content, historyCallback, backCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            17 -> {
                val modifier = first as Modifier
                val item = second as MovieDetailItemData
                val firstCallback = third as X8.a_2
                val secondCallback = fourth as X8.a_2
                val composer = p1 as Composer
                MovieDetailItem(modifier, item, firstCallback, secondCallback, composer, updateChangedFlags(changed or 1))
                Unit
            }

            18 -> {
                val state = first as GenreFilterState
                val selectCallback = second as Function1<*, *>
                val fiveArgFunction = third as X8.s
                val content = fourth as Function2<*, *, *>
                val composer = p1 as Composer
                GenreFilter(state, selectCallback, fiveArgFunction, content, composer, updateChangedFlags(changed or 1))
                Unit
            }

            19 -> {
                val modifier = first as Modifier
                val state = second as com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberState
                // The Function2 comes from fourth and the X8.a_2 value from third, but they are
                // passed in the opposite order.
                val content = fourth as Function2<*, *, *>
                val backCallback = third as X8.a_2
                val composer = p1 as Composer
                com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumber(
                    modifier, state, content, backCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            20 -> {
                val modifier = first as Modifier
                val state = second as com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginState
                val backCallback = third as X8.a_2
                val selectCallback = fourth as Function1<*, *>
                val composer = p1 as Composer
                com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginScreen(
                    modifier, state, backCallback, selectCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            21 -> {
                val state = first as com.pelnomex.app.ui_login.enter_number.EnterNumberState
                val numberCallback = second as X8.p
                val firstCallback = third as X8.a_2
                val secondCallback = fourth as X8.a_2
                val composer = p1 as Composer
                com.pelnomex.app.ui_login.enter_number.EnterNumber(
                    state, numberCallback, firstCallback, secondCallback, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            22 -> {
                val artistId = first as String
                val state = second as com.pelnomex.app.ui_artist.ui.ArtistState
                val backCallback = third as X8.a_2
                val content = fourth as Function2<*, *, *>
                val composer = p1 as Composer
                com.pelnomex.app.ui_artist.ui.ArtistScreen(
                    artistId, state, backCallback, content, composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }

            else -> {
                // Reached by every case number outside 0 to 22.
                val modifier = first as Modifier
                val items = second as List<*>
                val selectedItem = third as HeaderItem.Item
                val selectCallback = fourth as Function1<*, *>
                val composer = p1 as Composer
                HeaderView(modifier, items, selectedItem, selectCallback, composer, updateChangedFlags(changed or 1))
                Unit
            }
        }
    }

    /**
     * Used when the third slot is known to be an X8.a_2. Parameters arrive as first, second,
     * fourth, third, then the flags and the case number, so positional callers must keep that
     * order.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: X8.a_2,
        changed: Int,
        idClassComposable: Int,
    ) {
        this.idClassComposable = idClassComposable
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.changed = changed
    }

    /**
     * Used by cases whose first slot is a Modifier, such as 3 to 6. The slots arrive in the order
     * second, third, fourth, first, and fourth must be some Function.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Function<*>,
        first: Modifier,
        changed: Int,
        idClassComposable: Int,
    ) {
        this.idClassComposable = idClassComposable
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
        this.changed = changed
    }

    /**
     * Fixes the case number at 15. Here changed carries the grid's selected index rather than
     * flags, and the four slots are typed to exactly what case 15 casts them to.
     */
    constructor(
        first: List<*>,
        changed: Int,
        second: Function1<*, *>,
        third: L9.w,
        fourth: ModalBottomSheetState,
    ) {
        this.idClassComposable = 15
        this.first = first
        this.changed = changed
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
