/*
 * Packs several unrelated composable slot bodies into one three-argument function object. The
 * constructor stores up to three captured values, and each call to invoke chooses a body by
 * variant, casts the captured values to the types that body expects, builds a composable lambda
 * and runs it with the three arguments invoke received. Variants 0 to 4 and the fallback build
 * their lambdas inline, variants 5 to 8 go to private helpers, and every path ends in invokeSlot.
 * Each variant must be paired with captured values of the right types in the right order, since
 * nothing checks them when the object is built and a mismatch shows up only as a failure at run
 * time.
 */
package app.compose.lambdas2

import app.detail.about.AboutTabContent
import app.detail.about.AboutTabUiState
import about.avatarTextStyle
import about.nameTextStyle
import about.roleTextStyle
import actions.FocusAction
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text as TvText
import callbacks.ClickCallback
import coil.compose.AsyncImage
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.tvlogin.screens.mainScreen.loginInstructions
import com.pelnomex.app.selvoro.R as DetailR
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_search.R as SearchR
import com.pelnomex.app.ui_search.search.SearchViewModel
import app.debugpanel.DebugPanelViewModel
import app.debugpanel.DebugState
import downloads.DownloadListContent
import app.detail.composables.EpisodeListData
import app.ui.theme.PageErrorStateView
import app.categorydetail.filter.FilterListContent
import lambdas.ContentLambda
import loading.SearchLoadingView
import loginui.LoginComposables
import navigation.BottomNavClick
import navigation.BottomNavIcon
import app.navigation.CategoriesRoute
import app.navigation.HomeRoute
import app.navigation.NavDestination2
import app.navigation.ProfileRoute
import app.navigation.SearchRoute
import app.search.state.ContentDataResult
import app.search.state.ContentErrorResult
import app.search.state.ContentLoadingState
import searchstate.SearchAction
import searchstate.SearchValueCallback
import searchui.SearchBarCard
import searchui.SearchFilterChips
import searchui.SearchSuggestionItem
import searchui.SuggestionAction
import sheet.BebinSheetHeader
import app.ui.theme2.colorPrimary as appBackgroundColor
import app.ui.theme2.appFontFamily
import java.util.Locale

/**
 * One lambda class covering several composable slot contents; [variant] selects which one runs.
 */
class ComposeSlotLambda(
    @JvmField val primary: Any?,
    @JvmField val variant: Int,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores its arguments in a different order from its parameter list: list goes to primary,
     * callback to secondary and onItem to tertiary. The list-based helpers depend on this layout,
     * so itemsSlotCompose reads the per-item callback from tertiary and the dismiss callback from
     * secondary, and renderSearchChipsSlotCompose likewise reads its select handler from tertiary
     * and its remove handler from secondary.
     */
    constructor(list: List<*>, onItem: Function1<*, *>, callback: Function<*>, variant: Int) :
        this(list, variant, callback, onItem)

    /**
     * Every branch returns what invokeSlot returns, which is Unit. Any variant outside 0 to 8,
     * including negative numbers, falls through to the debug panel body in the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (variant) {
            0 -> {
                // Movie detail: about tab list item
                val aboutState = primary as AboutTabUiState
                val viewModel = secondary as MovieDetailViewModel
                val onAction = tertiary as (Any?) -> Unit
                // aboutState is fixed when this object is built, but aboutInfo is read from the
                // view model state each time the slot composes, so the tab follows later changes
                // to that state.
                val content: @Composable LazyItemScope.() -> Unit = {
                    AboutTabContent(aboutState, viewModel.state().value.aboutInfo, onAction, null)
                }
                invokeSlot(content, p1, p2, p3)
            }
            1 -> {
                // Download bottom sheet body
                val subtitle = primary as String
                val downloads = secondary as List<*>
                val onDownloadClick = tertiary as Function1<*, *>
                // The sheet list is capped at 480 dp tall so a long download list scrolls inside
                // the sheet instead of stretching it. Its content is remembered on downloads and
                // onDownloadClick, so a new DownloadListContent is built only when one of those
                // keys changes, not on every recomposition of the sheet.
                val content: @Composable ColumnScope.() -> Unit = {
                    BebinSheetHeader(stringResource(DetailR.string.download_sheet_title), subtitle = subtitle)
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 480.dp)
                            .padding(horizontal = 24.dp),
                        content = remember(downloads, onDownloadClick) {
                            DownloadListContent(downloads, onDownloadClick, 2)
                        }
                    )
                }
                invokeSlot(content, p1, p2, p3)
            }
            2 -> {
                // Season bottom sheet body
                val subtitle = primary as String
                val episodes = secondary as EpisodeListData
                val onSeasonClick = tertiary as Function1<*, *>
                // Same layout as the download sheet, but capped at 520 dp. The season list content
                // is rebuilt only when episodes or onSeasonClick changes.
                val content: @Composable ColumnScope.() -> Unit = {
                    BebinSheetHeader(stringResource(DetailR.string.season_sheet_title), subtitle = subtitle)
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 520.dp)
                            .padding(horizontal = 24.dp),
                        content = remember(episodes, onSeasonClick) {
                            ContentLambda(episodes, onSeasonClick, 10)
                        }
                    )
                }
                invokeSlot(content, p1, p2, p3)
            }
            3 -> {
                // About person card: avatar (image or initials), name and role
                val imageUrl = primary as String
                val name = secondary as String
                val role = tertiary as String
                // Lays out a 48 dp circular avatar, an 8 dp gap, then a column with the name and
                // an optional role. The end padding of 16 dp is larger than the other sides.
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(
                        modifier = Modifier.padding(start = 6.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(Color.Gray.copy(alpha = 0.2f)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The initials are used only when there is no image URL. For example,
                            // the name "  alpha  beta gamma " trims to "alpha  beta gamma", splits
                            // on runs of whitespace into [alpha, beta, gamma] and yields "AB", so
                            // only the first two words count. A single word "alpha" yields "A",
                            // and an empty name leaves the circle blank.
                            if (imageUrl.isEmpty()) {
                                var initials = ""
                                if (name.isNotEmpty()) {
                                    // Trimming first stops leading or trailing spaces from
                                    // producing empty parts. A name made only of spaces passes the
                                    // isNotEmpty check, trims to "", and splits into one empty
                                    // part, so take(1) gives "" and no initials are shown.
                                    val parts = Regex("\\s+").split(name.trim())
                                    if (parts.size >= 2) {
                                        // Locale.ROOT keeps the uppercasing the same whatever the
                                        // device locale is, so letters such as i are not mapped by
                                        // locale-specific rules.
                                        initials = (parts[0].take(1) + parts[1].take(1)).uppercase(Locale.ROOT)
                                    } else if (parts.isNotEmpty()) {
                                        initials = parts[0].take(1).uppercase(Locale.ROOT)
                                    }
                                }
                                Material3Text(
                                    text = initials,
                                    textAlign = TextAlign.Center,
                                    style = avatarTextStyle.copy(
                                        color = Color(0xFFEDECF1).copy(alpha = 0.5f),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            } else {
                                // Crop fills the clipped 48 dp circle without letterboxing. The
                                // name doubles as the image's content description.
                                AsyncImage(
                                    model = imageUrl,
                                    contentDescription = name,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        Column {
                            Material3Text(
                                text = name,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = nameTextStyle.copy(fontSize = 14.sp)
                            )
                            // With an empty role the column holds only the name, and the row
                            // centres it vertically against the avatar.
                            if (role.isNotEmpty()) {
                                Material3Text(
                                    text = role,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = roleTextStyle.copy(fontSize = 12.sp)
                                )
                            }
                        }
                    }
                }
                invokeSlot(content, p1, p2, p3)
            }
            4 -> {
                // Search screen body inside the scaffold
                val viewModel = primary as SearchViewModel
                val focusManager = secondary as FocusManager
                val gridState = tertiary as LazyGridState
                // Search body for a scaffold slot. It receives the scaffold's padding and then
                // adds status bar padding, so content clears both the bars the scaffold reserves
                // and the system status bar. State is read from viewModel.state() on each
                // composition, so the query, suggestions, filters and result always reflect the
                // current state.
                val content: @Composable (PaddingValues) -> Unit = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .background(appBackgroundColor)
                            .statusBarsPadding()
                    ) {
                        val query = viewModel.state().value.input.text
                        // Each callback is remembered on the objects it captures, so the same
                        // instances are handed to SearchBarCard and SearchFilterChips on every
                        // recomposition until viewModel or focusManager changes.
                        val onQueryChange = remember(viewModel) { SearchValueCallback(viewModel, 2) }
                        val onSearch = remember(focusManager, viewModel) { FocusAction(focusManager, viewModel, 6) }
                        val onClear = remember(viewModel) { SearchAction(viewModel, 3) }
                        val suggestions = viewModel.state().value.suggestions
                        // The suggestion click handler captures focusManager as well as viewModel,
                        // and its remember keys include both.
                        val onSuggestionClick = remember(focusManager, viewModel) {
                            ContentLambda(focusManager, viewModel, 13)
                        }
                        val onSuggestionRemove = remember(viewModel) { SearchValueCallback(viewModel, 0) }
                        SearchBarCard(
                            query,
                            onQueryChange,
                            onSearch,
                            onClear,
                            suggestions,
                            onSuggestionClick,
                            onSuggestionRemove
                        )
                        // The chips get full width and a 12 dp gap below them, which separates
                        // them from the result area.
                        val chipsModifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp)
                        val filters = viewModel.state().value.filters
                        val onFilterClick = remember(viewModel) { SearchValueCallback(viewModel, 1) }
                        val onFiltersClear = remember(viewModel) { SearchAction(viewModel, 0) }
                        SearchFilterChips(chipsModifier, filters, onFilterClick, onFiltersClear)
                        // Only the three result types below draw anything. For any other result
                        // type the when matches no branch and nothing is shown under the chips.
                        when (val result = viewModel.state().value.content.result) {
                            is ContentErrorResult -> {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    // The retry handler is created only while the error branch is
                                    // composed. The error view is limited to 400 dp wide and
                                    // centred, so on wide screens it does not stretch edge to
                                    // edge.
                                    val onRetry = remember(viewModel) { SearchAction(viewModel, 1) }
                                    PageErrorStateView(
                                        result.error,
                                        onRetry,
                                        Modifier
                                            .widthIn(max = 400.dp)
                                            .padding(horizontal = 32.dp)
                                            .testTag("search_retry")
                                    )
                                }
                            }
                            is ContentLoadingState -> {
                                // The test tags search_loading, search_retry, search_empty and
                                // search_grid let UI tests tell which of the four result states is
                                // on screen.
                                SearchLoadingView(Modifier.fillMaxSize().testTag("search_loading"))
                            }
                            is ContentDataResult -> {
                                // A data result with zero items shows the no-results placeholder
                                // rather than an empty grid.
                                if (result.items.isEmpty()) {
                                    Box(
                                        modifier = Modifier.fillMaxSize().testTag("search_empty"),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                            Icon(
                                                painter = painterResource(SearchR.drawable.ic_search_normal),
                                                contentDescription = null,
                                                modifier = Modifier.size(64.dp),
                                                tint = Color.Gray
                                            )
                                            Spacer(Modifier.height(16.dp))
                                            Text(
                                                text = stringResource(SearchR.string.no_result_found),
                                                color = Color.White,
                                                fontSize = 16.sp,
                                                fontFamily = appFontFamily
                                            )
                                        }
                                    }
                                } else {
                                    val gridModifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .testTag("search_grid")
                                    // Wider grid in landscape
                                    val columns =
                                        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            // Landscape gets 6 fixed columns. Portrait, and any
                                            // other orientation value such as square or undefined,
                                            // gets 3.
                                            GridCells.Fixed(6)
                                        } else {
                                            GridCells.Fixed(3)
                                        }
                                    // gridState comes from the caller, so the scroll position
                                    // outlives this composable's recompositions and result
                                    // changes. The grid content is remembered on result and
                                    // viewModel, so a new data result rebuilds the items.
                                    LazyVerticalGrid(
                                        columns = columns,
                                        modifier = gridModifier,
                                        state = gridState,
                                        content = remember(result, viewModel) { ContentLambda(result, viewModel, 12) }
                                    )
                                }
                            }
                        }
                    }
                }
                invokeSlot(content, p1, p2, p3)
            }
            5 -> renderSearchChipsSlotCompose(p1, p2, p3)
            6 -> itemClickHandlerSlotCompose(p1, p2, p3)
            7 -> itemsSlotCompose(p1, p2, p3)
            8 -> scanToLoginSlotCompose(p1, p2, p3)
            else -> {
                // Debug panel: volume control grid item
                val viewModel = primary as DebugPanelViewModel
                val context = secondary as Context
                // Reading debugState.value inside the slot registers a read, so any write to that
                // state recomposes the label and the slider with the new volume.
                val debugState = tertiary as MutableState<DebugState>
                val content: @Composable LazyGridItemScope.() -> Unit = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Text("Volume Control")
                        Spacer(Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows the raw Float volume, so a volume of 42 appears as "42.0" in a
                            // box 24 dp wide.
                            Text(
                                text = debugState.value.volume.toString(),
                                modifier = Modifier.width(24.dp)
                            )
                            // The slider runs from 0 to 100. Its change handler is remembered on
                            // viewModel and context, so it is rebuilt only when one of those
                            // changes. The slider only reports changes, and the displayed value
                            // moves only when debugState is updated.
                            Slider(
                                value = debugState.value.volume,
                                onValueChange = remember(viewModel, context) {
                                    androidx.compose.runtime.snapshots.c(viewModel, context, 20)
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 8.dp),
                                valueRange = 0f..100f,
                                colors = SliderDefaults.colors(
                                    thumbColor = Color(0xFFE91E63),
                                    activeTrackColor = Color(0xFFE91E63),
                                    inactiveTrackColor = Color.Gray
                                )
                            )
                            // A fixed label matching the top of valueRange. The left label shows
                            // the current value rather than the lower bound.
                            Text(
                                text = "100",
                                modifier = Modifier.width(24.dp)
                            )
                        }
                    }
                }
                invokeSlot(content, p1, p2, p3)
            }
        }
    }

    // Runs a composable slot with the scope, composer and change flags handed to invoke.
    @Suppress("UNCHECKED_CAST")
    private fun invokeSlot(content: Any, p1: Any?, p2: Any?, p3: Any?): Any {
        (content as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3)
        // Discards whatever the slot returned, so invoke always yields Unit whichever variant ran.
        return Unit
    }

    /**
     * Despite the name, this builds a column of suggestion rows. Note that onSelect comes from
     * tertiary and onRemove from secondary, matching the secondary constructor's layout.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderSearchChipsSlotCompose(p1: Any?, p2: Any?, p3: Any?): Any {
        // Suggestion rows shown under the search bar
        val suggestions = primary as List<String>
        val onSelect = tertiary as (String) -> Unit
        val onRemove = secondary as (String) -> Unit

        val content: @Composable AnimatedVisibilityScope.() -> Unit = {
            Column {
                for (suggestion in suggestions) {
                    // The remember keys include the suggestion text, so each row keeps its own
                    // click and delete handlers. A reordered list builds new handlers for rows
                    // whose key changed. Duplicate suggestions get separate handlers capturing the
                    // same text.
                    val onClick = remember(onSelect, suggestion) { SuggestionAction(0, suggestion, onSelect) }
                    val onDelete = remember(onRemove, suggestion) { SuggestionAction(1, suggestion, onRemove) }
                    SearchSuggestionItem(suggestion, onClick, onDelete)
                }
                // The 8 dp spacer is always added, so an empty suggestion list still takes 8 dp of
                // height.
                Spacer(Modifier.height(8.dp))
            }
        }
        return invokeSlot(content, p1, p2, p3)
    }

    @Suppress("UNCHECKED_CAST")
    private fun itemClickHandlerSlotCompose(p1: Any?, p2: Any?, p3: Any?): Any {
        // Home bottom bar items
        val navController = primary as NavController
        val items = secondary as List<NavDestination2>
        val lastItemSelected = tertiary as MutableState<NavDestination2>

        // The current route is read as state, so navigating recomposes the bar. When there is no
        // back stack entry the route is null and no item counts as current. Matching is by
        // substring, so any route containing "Home" counts for HomeRoute. Any item type other than
        // the four listed never counts as current.
        val content: @Composable RowScope.() -> Unit = {
            val route = navController.currentBackStackEntryAsState().value?.destination?.route
            for (item in items) {
                // Whether the current route belongs to this item's tab
                val isCurrentRoute = when (item) {
                    is HomeRoute -> route != null && route.contains("Home")
                    is SearchRoute -> route != null && route.contains("Search")
                    is CategoriesRoute -> route != null && route.contains("Categories")
                    else -> item is ProfileRoute && route != null && route.contains("Profile")
                }
                // Logs once per item on every recomposition of the bar.
                Log.i("HomeNavigation", "lastItemSelected: ${lastItemSelected.value}, item: $item")
                // Highlighting follows lastItemSelected, not the route. The route check only feeds
                // the click handler, so the highlighted tab and the current route can differ until
                // a click updates the state.
                val selected = lastItemSelected.value == item
                // lastItemSelected is not a remember key because the same MutableState object is
                // passed in, and the handler can read its current value whenever it runs.
                val onClick = remember(item, navController, isCurrentRoute) {
                    BottomNavClick(item, navController, lastItemSelected, isCurrentRoute)
                }
                BottomNavigationItem(
                    selected = selected,
                    onClick = onClick,
                    icon = BottomNavIcon(item, lastItemSelected, 0) as @Composable () -> Unit
                )
            }
        }
        return invokeSlot(content, p1, p2, p3)
    }

    @Suppress("UNCHECKED_CAST")
    private fun itemsSlotCompose(p1: Any?, p2: Any?, p3: Any?): Any {
        // Years dropdown list
        val years = primary as List<*>
        val onYearSelected = tertiary as Function1<*, *>
        val onDismiss = secondary as () -> Unit

        // The fixed 100 by 300 dp box bounds the LazyColumn, so the year list keeps that size
        // however many years there are and scrolls inside it.
        val content: @Composable ColumnScope.() -> Unit = {
            Box(modifier = Modifier.size(100.dp, 300.dp)) {
                LazyColumn(
                    content = remember(years, onYearSelected, onDismiss) {
                        // The list content is rebuilt only when years, onYearSelected or onDismiss
                        // changes.
                        FilterListContent(years, 4, onYearSelected, onDismiss)
                    }
                )
            }
        }
        return invokeSlot(content, p1, p2, p3)
    }

    @Suppress("UNCHECKED_CAST")
    private fun scanToLoginSlotCompose(p1: Any?, p2: Any?, p3: Any?): Any {
        // QR login card
        val vm = primary as MainLoginViewModel
        val focusRequester = secondary as FocusRequester
        val onLogin = tertiary as () -> Unit

        // LazyItemScope lets the card size itself against the enclosing lazy list's viewport with
        // fillParentMaxHeight(0.9f), next to half the available width. State is read on each
        // composition, so a new QR bitmap or code appears without rebuilding this object.
        val content: @Composable LazyItemScope.() -> Unit = {
            val state = vm.state().value
            val qrBitmap = state.qrBitmap

            Column(
                modifier = androidx.compose.material3.c.h(
                    Modifier
                        .fillMaxWidth(0.5f)
                        .fillParentMaxHeight(0.9f),
                    16f
                )
                    .background(Color(0xFF17151D))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Until the view model supplies a QR bitmap the image is left out, and the title,
                // instructions and button still render.
                if (qrBitmap != null) {
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = "QR Code",
                        modifier = Modifier.size(200.dp)
                    )
                }

                TvText(
                    text = "\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0627\u0633\u06a9\u0646 \u06a9\u0646\u06cc\u062f",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = appFontFamily
                )
                // Each instruction is a string resource formatted with state.code as its argument,
                // drawn after a bullet in its own top-aligned row.
                for (item in loginInstructions) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        TvText(
                            text = "\u2022 ",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = appFontFamily
                        )
                        TvText(
                            text = stringResource(item, state.code),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = appFontFamily
                        )
                    }
                }

                // The focused container colour matches the normal one, so on TV focus is shown
                // only by the 3 dp white border. Attaching focusRequester lets the caller move
                // focus to this button. The click handler is rebuilt only when onLogin changes.
                Button(
                    shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
                    colors = ButtonDefaults.colors(
                        containerColor = Color(0xFF8236FD),
                        contentColor = Color.White,
                        focusedContainerColor = Color(0xFF8236FD)
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = BorderStroke(
                                width = 3.dp,
                                color = Color.White
                            )
                        )
                    ),
                    onClick = remember(onLogin) { ClickCallback(12, onLogin) },
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .focusRequester(focusRequester),
                    content = LoginComposables.buttonContent
                )
            }
        }
        return invokeSlot(content, p1, p2, p3)
    }
}
