/*
 * Routes many unrelated two-argument callbacks through one Function2 object: the integer kind
 * fixed at construction picks a branch, and the captured value and both call arguments are cast to
 * the types that branch expects. Composable branches take a Composer and change flags and pass
 * them, with a content block, to invokeComposable, which calls the block as a plain two-argument
 * function. Other branches search a CharSequence for delimiters, check a flow emission's coroutine
 * context, or wrap typed text into a view-model intent. A caller passing mismatched types gets a
 * ClassCastException, and any kind not listed falls through to the verification-code branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.categorydetail.state

import android.graphics.RectF
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import com.pelnomex.app.core.compose.composable.MovieDetailItemContent
import app.movie.detail.MovieDetailItemData
import com.pelnomex.app.core.compose.isTablet
import app.encoding2.ViewIntent
import app.verify.OnCodeChangeEvent
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel
import com.pelnomex.app.ui.UpdateDialog
import app.ui.rate.UpdateDialogAction
import app.update.ui.UpdateDialogContent
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.comments.CommentsScreenContents
import com.pelnomex.app.selvoro.comments.CommentsViewModel
import app.detail.about.AboutInfoRowData
import com.pelnomex.app.selvoro.detail.composables.about.AboutTabContents
import app.reviews.ReviewItemState
import app.reviews.ThemeColors
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.app.ui_login.LoginScreenContent
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import com.pelnomex.app.ui_profile.screens.support.SupportViewState
import com.pelnomex.app.ui_search.search.SearchScreenContents
import com.pelnomex.app.ui_search.search.SearchViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument callback; [kind] selects which behaviour runs against [captured].
 */
class ComposeLambdaDispatcher(@JvmField val captured: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The opt-in covers branch 7, which reads SafeCollector.collectContext and
     * ScopeCoroutine.parentHandle from the coroutines library's internal API.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch returns its own result type: Unit for UI and intent branches, a Pair of
        // index and match length or null for the delimiter searches, and an Int count for the
        // context check.
        when (kind) {
            // CategoryDetailScreen filter button
            0 -> {
                // The captured view model is the target of the button's click; p1 and p2 must be
                // the Composer and change flags supplied when this object is called as composable
                // content.
                val viewModel = captured as CategoryDetailViewModel
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    val configuration = LocalConfiguration.current
                    // On a non-tablet configuration the block returns before emitting anything, so
                    // the filter button exists only on tablets.
                    if (!configuration.isTablet()) {
                        return@invokeComposable
                    }
                    val extraPadding = 12.dp
                    val bottomPadding = 12.dp
                    // Label and icon content are shared lambdas from CategoryDetailScreenContents;
                    // each click calls onFilterClick on the captured view model.
                    ExtendedFloatingActionButton(
                        text = CategoryDetailScreenContents.primaryContent,
                        onClick = { viewModel.onFilterClick() },
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = extraPadding, bottom = bottomPadding)
                            .testTag("category_detail_filter_button"),
                        icon = CategoryDetailScreenContents.iconContent,
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = Color(0xFFEADDFF)
                    )
                }
                return Unit
            }
            // SupportScreen tab
            1 -> {
                // The captured tab supplies both the drawable and the string resource ids used
                // below.
                val tab = captured as SupportViewState.Tab
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    val modifierFillMax: Modifier = Modifier.fillMaxWidth()
                    val paddingVertical = 32.dp
                    // The column fills the width and centres the icon above the title, with 32dp
                    // of vertical padding around both.
                    Column(
                        modifier = modifierFillMax.padding(vertical = paddingVertical),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val iconId = tab.icon
                        // The icon is decorative (no content description) and is tinted white
                        // whatever colours the drawable holds.
                        Image(
                            painter = painterResource(iconId),
                            contentDescription = null,
                            modifier = Modifier.padding(vertical = 8.dp).size(24.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                        Text(
                            text = stringResource(tab.title),
                            modifier = Modifier.padding(vertical = 4.dp),
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }
                return Unit
            }
            // Finds the next delimiter character
            2 -> {
                // Captured delimiters are single characters, p1 is the text being scanned and p2
                // the index to start from.
                val delimiters = captured as CharArray
                val sourceString = p1 as CharSequence
                val startIndex = p2 as Int
                // Case-sensitive search; each delimiter is one character, so a hit is reported as
                // (index, 1). Example: delimiters [',', ';'] on "a;b,c" from 0 give (1, 1); no hit
                // gives null.
                val index = sourceString.indexOfAny(delimiters, startIndex, false)
                return if (index < 0) null else kotlin.Pair(index, 1)
            }
            // Finds the next delimiter string
            3 -> {
                val delimiters = captured as List<String>
                val sourceString = p1 as CharSequence
                val startIndex = p2 as Int
                var result: Pair<Int, String>? = null
                // With exactly one delimiter a plain indexOf is enough; an empty list goes to the
                // general loop, finds nothing and yields null.
                if (delimiters.size == 1) {
                    val delimiter = delimiters.last()
                    val index = sourceString.indexOf(delimiter, startIndex, false)
                    if (index >= 0) {
                        result = kotlin.Pair(index, delimiter)
                    }
                } else {
                    // A negative start is clamped to 0 so the scan never reads before the text.
                    val start = if (startIndex < 0) 0 else startIndex
                    // The range runs up to and including length, so the scan also tests the
                    // position just past the last character, where only an empty delimiter can
                    // match.
                    val range = kotlin.ranges.IntProgression.fromClosedRange(start, sourceString.length, 1)
                    val step = range.step
                    val last = range.last
                    // With step 1 this only checks that start does not exceed the text length;
                    // otherwise result stays null.
                    if ((step > 0 && start <= last) || (step < 0 && last <= start)) {
                        var i = start
                        while (true) {
                            var found: String? = null
                            // Delimiters are tried in list order and the first match wins, not the
                            // longest: ["a", "ab"] on "xab" from 0 gives index 1 with "a".
                            for (delimiter in delimiters) {
                                if (delimiter.regionMatches(0, sourceString, i, delimiter.length, false)) {
                                    found = delimiter
                                    break
                                }
                            }
                            if (found != null) {
                                result = kotlin.Pair(i, found)
                                break
                            }
                            // The loop ends after testing the last position, since the range's own
                            // last element is the stop point.
                            if (i == last) break
                            i += step
                        }
                    }
                }
                // The matched string becomes its length: ["--", ";"] on "x;y--" from 0 finds ";"
                // at 1 and returns (1, 1).
                return if (result == null) null else kotlin.Pair(result.first, result.second.length)
            }
            // CommentsScreen send button
            4 -> {
                // The send icon content is shared; each click calls onSend on the captured view
                // model.
                val viewModel = captured as CommentsViewModel
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    IconButton(
                        onClick = { viewModel.onSend() },
                        modifier = Modifier.testTag("detail_comment_send"),
                        content = CommentsScreenContents.sendButtonContent
                    )
                }
                return Unit
            }
            // AboutTabContent value text
            5 -> {
                val info = captured as AboutInfoRowData
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    // The row value text comes from the captured data, styled with the shared
                    // value style.
                    Material3Text(
                        text = info.value,
                        style = AboutTabContents.valueStyle
                    )
                }
                return Unit
            }
            // SearchScreen filter button
            6 -> {
                // Same tablet-only filter button as kind 0, but bound to the search view model and
                // its own test tag.
                val viewModel = captured as SearchViewModel
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    val configuration = LocalConfiguration.current
                    // On phones nothing is emitted.
                    if (!configuration.isTablet()) {
                        return@invokeComposable
                    }
                    val extraPadding = 12.dp
                    val bottomPadding = 12.dp
                    ExtendedFloatingActionButton(
                        text = SearchScreenContents.primaryContent,
                        onClick = { viewModel.onFilterClick() },
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = extraPadding, bottom = bottomPadding)
                            .testTag("search_filter_fab"),
                        icon = SearchScreenContents.iconContent,
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = Color(0xFFEADDFF)
                    )
                }
                return Unit
            }
            // SafeCollector context check
            7 -> {
                // Used as a fold over the elements of an emission context: p1 is the running count
                // and p2 the current element, compared with the element under the same key in the
                // collector's context.
                val collector = captured as SafeCollector<*>
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val expected = collector.collectContext[key]
                // Job elements are compared by ancestry rather than identity, because an emission
                // from inside a scope coroutine carries a different Job than the collecting one.
                return if (key === Job.Key) {
                    val expectedJob = expected as Job?
                    var actual: Job? = element as Job
                    var result: Job? = null
                    // Walks up from the emitting job through ScopeCoroutine parents until it
                    // reaches the expected job or a job that is not a ScopeCoroutine; a missing
                    // parent handle ends the walk with null.
                    while (actual != null) {
                        // Example: a ScopeCoroutine whose parent is the expected job resolves to
                        // the expected job and passes; an unrelated plain Job stops at itself and
                        // fails.
                        if (actual === expectedJob || actual !is ScopeCoroutine<*>) {
                            result = actual
                            break
                        }
                        val scopeCoroutine = actual as ScopeCoroutine<*>
                        val handle = scopeCoroutine.parentHandle
                        if (handle != null) {
                            actual = handle.parent
                        } else {
                            actual = null
                        }
                    }
                    // Any other resolved job means the value was emitted from a different
                    // coroutine than the collector's, so emission is rejected with this message.
                    if (result !== expectedJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected.\n" + "\t\tChild of " + result + ", expected child of " + expectedJob + ".\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString())
                    } else {
                        // A matching job adds one only when the collector has a job, so a missing
                        // job on both sides adds nothing.
                        if (expectedJob != null) count + 1 else count
                    }
                } else {
                    // Non-job elements must be the same instance; a mismatch returns
                    // Integer.MIN_VALUE, so later increments leave the count far below any real
                    // element count.
                    if (element === expected) count + 1 else Integer.MIN_VALUE
                }
            }
            // ReviewItemCard content
            8 -> {
                val item = captured as ReviewItemState
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    // The card stacks a header row, the review body and the date, with 16dp
                    // padding on all sides.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val paddingEnd = 12.dp
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The avatar is always the same profile drawable, cropped to a 40dp
                            // circle on the theme's primary colour.
                            Image(
                                painter = painterResource(R.drawable.ic_comment_profile),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp).clip(CircleShape).background(ThemeColors.primary),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(paddingEnd))
                            // Weight 1f gives the name column whatever width the avatar and the
                            // 12dp spacer leave in the row.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = item.name,
                                    color = ThemeColors.primaryVariant,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // The body uses a 20sp line height for multi-line reviews; the date below
                        // uses the smaller onSurface style.
                        Text(
                            text = item.body,
                            color = ThemeColors.primaryVariant,
                            fontSize = 13.sp,
                            lineHeight = 20.sp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = item.date,
                            color = ThemeColors.onSurface,
                            fontSize = 11.sp
                        )
                    }
                }
                return Unit
            }
            // SnapshotStateObserver apply callback
            9 -> return SnapshotStateObserver.a(captured as SnapshotStateObserver, p1 as Set<*>, p2 as Snapshot)
            // TextInclusionStrategy rectangle check
            10 -> return AndroidParagraph.a(captured as TextInclusionStrategy, p1 as RectF, p2 as RectF)
            // Saver for a MutableState
            11 -> return SavedStateHandleSaverKt.b(captured as Saver<*, *>, p1 as SaverScope, p2 as MutableState<*>)
            // MovieDetailItem layout
            12 -> {
                val data = captured as MovieDetailItemData
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    // The item content is placed inside a ConstraintLayout, which its children can
                    // use to constrain against each other.
                    ConstraintLayout {
                        MovieDetailItemContent(data)
                    }
                }
                return Unit
            }
            // LoginActivity content
            13 -> {
                // The activity is passed on to the login screen content.
                val activity = captured as LoginActivity
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    // The login screen is wrapped in the app theme so its colours and typography
                    // come from PelnomexTheme.
                    PelnomexTheme {
                        LoginScreenContent(activity)
                    }
                }
                return Unit
            }
            // VerifyScreen code change
            14 -> {
                // Only p1 is used here; the new code text is wrapped in an OnCodeChangeEvent and
                // sent as an intent, and p2 is ignored.
                val viewModel = captured as VerifyViewModel
                val s = p1 as String
                viewModel.onIntent(OnCodeChangeEvent(s))
                return Unit
            }
            // UpdateDialog content
            15 -> {
                val dialog = captured as UpdateDialog
                val composer = p1 as Composer
                val flags = p2 as Int
                invokeComposable(composer, flags) {
                    val message = dialog.message
                    val isForce = dialog.isForce
                    // Both actions are remembered keyed on the dialog, so recompositions reuse the
                    // same callback objects, and new ones are built only when a different dialog
                    // arrives; kinds 0 and 1 are passed as the dismiss and update callbacks.
                    val onDismiss = remember(dialog) { UpdateDialogAction(dialog, 0) }
                    val onUpdate = remember(dialog) { UpdateDialogAction(dialog, 1) }
                    // Message and force flag are read from the dialog on each composition and
                    // passed with the two actions to the shared dialog content.
                    UpdateDialogContent(message, isForce, onDismiss, onUpdate)
                }
                return Unit
            }
            // VerificationScreen code change (default case)
            else -> {
                // This default covers every kind not matched above; p1 is the entered code, sent
                // as a ViewIntent.Code to the captured view model, and p2 is ignored.
                val viewModel = captured as VerificationViewModel
                val s = p1 as String
                val intent = ViewIntent.Code(s)
                viewModel.onIntent(intent)
                return Unit
            }
        }
    }
}

// Runs a composable block with an explicit composer and change flags.
private fun invokeComposable(composer: Composer, flags: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, flags)
}
