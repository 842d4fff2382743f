/*
 * Groups several small content blocks behind one four-argument function object, and kind picks the
 * block when it is invoked. Kind 0 reads the CommentsScreen route from the back stack entry in p1
 * and shows the comments for it. Kind 1 forwards all four arguments to another call and returns
 * that call's result. The remaining kinds draw the app icon in a sized box or show a message
 * banner. Arguments are cast without checks, so a caller must pass the types its kind expects.
 */
package app.navigation2

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.LocaleList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.movie.detail.centeredAppIcon
import app.navigation.CommentsScreen
import app.ui.theme.MessageBanner
import app.ui.theme.MessageBannerData
import com.pelnomex.app.selvoro.comments.CommentsContent

/** Shared content blocks; [kind] selects which one runs. */
class ComposableContent(private val kind: Int) : X8.q {
    override operator fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        return when (kind) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                // toRoute decodes the typed CommentsScreen arguments stored in the entry, so this
                // branch only works when the entry belongs to that destination.
                val route = entry.toRoute<CommentsScreen>()
                CommentsContent(
                    movieId = route.movieId, movieName = route.movieName,
                    data = route.data, onBack = null
                )
                Unit
            }

            1 -> {
                // This is the only branch that returns the callee's value instead of Unit.
                PlatformSelectionBehaviors_androidKt.a(
                    p0 as N8.g_2,
                    p1 as Context,
                    p2 as SelectedTextType,
                    p3 as LocaleList
                )
            }

            2 -> {
                // A 3:4 width-to-height box, so at 300 px wide the icon area is 400 px tall. Kind
                // 3 uses the same box with the small icon.
                val modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 3f / 4f)
                centeredAppIcon(isLarge = true, modifier = modifier)
                Unit
            }

            3 -> {
                val modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 3f / 4f)
                centeredAppIcon(isLarge = false, modifier = modifier)
                Unit
            }

            4 -> {
                (p1 as MessageBannerData?)?.let {
                    MessageBanner(
                        message = it.message, type = it.type,
                    )
                }
                Unit
            }

            5 -> {
                // Here the icon fills all the space the caller gives it, with no fixed ratio.
                centeredAppIcon(isLarge = false, modifier = Modifier.fillMaxSize())
                Unit
            }

            6 -> {
                centeredAppIcon(isLarge = false, modifier = Modifier.fillMaxSize())
                Unit
            }

            7 -> {
                // A 2:3 ratio gives a taller box than kinds 2 and 3: 300 px wide becomes 450 px
                // tall.
                val modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 2f / 3f)
                centeredAppIcon(isLarge = false, modifier = modifier)
                Unit
            }

            else -> {
                val modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 2f / 3f)
                centeredAppIcon(isLarge = false, modifier = modifier)
                Unit
            }
        }
    }
}
