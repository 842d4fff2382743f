/*
 * Hosts the title page. It builds the page's view model from the entry arguments, then collects
 * the view model's one-off actions and turns each into a player launch, a navigation, a permission
 * request, a share chooser or a back step. Downloads that need a permission are parked in
 * pendingDownload until the system dialog answers. Alongside this, a watch-time query for this id
 * decides whether the rate dialog shows. The page itself is drawn by the same-named screen in the
 * detail package, whose clicks go to the view model or the navigation callbacks.
 */
package app.navigation

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.compose.lambdas2.Comment2
import app.compose.lambdas2.Header2
import app.event.ItemsResult
import app.event.OnGenreClick
import app.event.OnPlayEpisodeClick
import app.event.OpenCastScreen
import app.event.OpenGenre
import app.event.OpenRecommendMovie
import app.event.PermissionRequestEvent
import app.event.PlayEpisode
import app.event.WatchMovie
import app.navigation2.CategoryNavigator
import app.navigation2.MoviePdpPlayerLauncher
import app.navigation2.NavigationCallback
import app.navigation2.SeriesPdpPlayerLauncher
import com.google.gson.Gson
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.api_pelnomex.entity.Movie
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import contract.ShareAction
import event.NavigateBack
import event.OnShareClick
import event.OnWatchMovieClick
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import app.ui.rate.RateDialog
import app.encoding2.LoginNavigator
import app.event.OpenLogin
import org.koin.core.parameter.parametersOf

/**
 * The title page as AppNavGraph opens it: the page's view model, its play actions sent to the
 * player launchers, cast, genre and recommended titles opened through the navigation callbacks,
 * downloads that wait for a permission, the share sheet and back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MovieDetailScreen(
    changeBottomNavVisibility: (Boolean) -> Unit,
    id: String,
    isMovie: Boolean,
    openFrom: ReportOpenFrom?,
    entrySourceSection: String,
    entryContentPosition: Int,
    navigateTo: NavigationCallback,
    navigateToCategory: CategoryNavigator,
    launchPlayer: MoviePdpPlayerLauncher,
    launchPlayer2Series: SeriesPdpPlayerLauncher,
    changeVolumeCallback: (String) -> Unit,
    onRateUsDialogPrimaryAction: (String) -> Unit,
    onRateUsDialogSecondaryAction: (String) -> Unit,
    onVideoCompleted: (String, Movie) -> Unit,
    changeFullscreenMode: ((Boolean) -> Unit)?,
) {
    val navController = navigateTo.navController
    val context = LocalContext.current
    // A page opened by a deep link has no source.
    val from = openFrom ?: ReportOpenFrom.Unknown
    // The five values reach the view model's Koin definition as parameters in this order.
    // koinViewModel keeps one instance per owner, so recompositions reuse it.
    val viewModel: MovieDetailViewModel = koinViewModel {
        parametersOf(id, isMovie, from, entrySourceSection, entryContentPosition)
    }

    // Runs once when the screen enters composition and shows the bottom bar again.
    LaunchedEffect(Unit) { changeBottomNavVisibility(true) }

    // A download that needs the storage or media permission runs once the user grants it.
    val pendingDownload = remember { mutableStateOf<PermissionRequestEvent?>(null) }
    // Whatever the answer, the parked request is cleared; only a grant runs it.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) pendingDownload.value?.onGranted()
        pendingDownload.value = null
    }

    // Keyed on the view model, so the collection starts once and is cancelled when the screen
    // leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.actions.collect { action ->
            when (action) {
                is WatchMovie -> launchPlayer(
                    action.id, action.videoUrl, action.videoTitle, action.genreOlds, action.downloadLinks,
                    action.imageUrl, action.isDubbed, action.entrySourcePage, action.entrySourceSection,
                    action.entryContentPosition
                )

                is PlayEpisode -> @Suppress("UNCHECKED_CAST") launchPlayer2Series(
                    action.id, action.videoUrl, action.imageUrl, action.videoTitle, null, action.genreOlds,
                    action.downloadLinks, action.allEpisodes as List<app.detail.composables.EpisodeItemData>,
                    action.episodeNumber, action.allEpisodesWithSeasons as List<seasons.SeasonEntry>,
                    action.imageUrl, action.seriesId, action.seriesPlayerData, action.isDubbed,
                    action.entrySourcePage, action.entrySourceSection, action.entryContentPosition
                )

                is OpenCastScreen -> CategoryNavigator(navigateToCategory.navController, 4)(action.castId)
                is OpenGenre -> CategoryNavigator(navigateToCategory.navController, 3)(action.genre)
                is OpenRecommendMovie -> changeVolumeCallback(action.id)
                is PermissionRequestEvent ->
                    if (ContextCompat.checkSelfPermission(context, action.permission) == PackageManager.PERMISSION_GRANTED) {
                        // The permission is already granted, so the download runs at once without
                        // a dialog.
                        action.onGranted()
                    } else {
                        // Parked before launching, so the result callback can find it.
                        pendingDownload.value = action
                        permissionLauncher.launch(action.permission)
                    }
                NavigateBack -> navController.navigateUp()
                // A guest's wish list tap opens the login for this title.
                is OpenLogin -> LoginNavigator.openLoginForMovie(context, action.movieId, action.movieTitle, "", action.action)
                ShareAction -> {
                    // Reads the state as it is at the moment of the share, not as of the last
                    // recomposition.
                    val state = viewModel.state.value
                    // Movies and series use different texts; both get the title and this page's id
                    // as format arguments.
                    val text = context.getString(if (state.isMovie) R.string.share_movie else R.string.share_series, state.title, id)
                    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    // The chooser lets the user pick the target app; FLAG_ACTIVITY_NEW_TASK lets
                    // the start work from a context that is not an activity.
                    context.startActivity(
                        Intent.createChooser(share, context.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }

                else -> Unit
            }
        }
    }

    // The rate-us prompt of a title the player left pending: rate marks it rated, later clears it.
    val watchTimeDao: WatchTimeDao = koinInject()
    // The flow is rebuilt only when the id changes and starts from an empty list, so no dialog
    // shows before the first rows arrive.
    val watchTimes by remember(id) { watchTimeDao.query("SELECT * FROM watch_time WHERE id = ?", listOf(id)) }.collectAsState(emptyList())
    // The dialog is composed on every pass where some row of this id still has a pending prompt
    // and no rating.
    if (watchTimes.any { it.ratingPromptPending && !it.hasRated }) {
        // Both answers pass this page's id: rating goes to the primary action, declining to the
        // secondary one.
        RateDialog { rate -> if (rate) onRateUsDialogPrimaryAction(id) else onRateUsDialogSecondaryAction(id) }
    }

    // Watch, episode and share clicks become view-model intents, dropping the extra arguments the
    // screen passes; an episode click sends an empty second argument. A genre id or name is
    // matched against the header's genres and ignored when nothing matches. The more-comments
    // click calls NavigationCallback with 0, passing the first Comment2 section's list as JSON, or
    // "[]" when there is none.
    com.pelnomex.app.selvoro.detail.MovieDetailScreen(
        id = id,
        isMovie = isMovie,
        from = from,
        entrySourceSection = entrySourceSection,
        entryPosition = entryContentPosition,
        onBackClick = { navController.navigateUp() },
        onActorClick = { actorId -> CategoryNavigator(navigateToCategory.navController, 4)(actorId) },
        onWatchCLick = { _, _, _, _ -> viewModel.processIntent(OnWatchMovieClick) },
        onPlayEpisodeClick = { _, episodeId, _, _, _ -> viewModel.processIntent(OnPlayEpisodeClick(episodeId, "")) },
        onRecommendItemClick = changeVolumeCallback,
        onShareClick = { viewModel.processIntent(OnShareClick) },
        onLikeClick = {},
        openGenre = { genre ->
            headerItem(viewModel)?.data?.genres?.firstOrNull { it.id == genre || it.name == genre }
                ?.let { viewModel.processIntent(OnGenreClick(it)) }
        },
        onMoreCommentClick = { contentId, title, _ ->
            val comments = loadedItems(viewModel).filterIsInstance<Comment2>().firstOrNull()?.data?.list
            NavigationCallback(navController, 0)(contentId, title, Gson().toJson(comments ?: emptyList<Any>()))
        },
        viewModel = viewModel,
    )
}

/** The sections the page has loaded, none while it loads or after an error. */
private fun loadedItems(viewModel: MovieDetailViewModel): List<Any?> =
    (viewModel.state.value.contentState.state as? ItemsResult)?.items.orEmpty()

/**
 * Null while loading, after an error, or when the first section is not a Header2.
 */
private fun headerItem(viewModel: MovieDetailViewModel): Header2? = loadedItems(viewModel).firstOrNull() as? Header2
