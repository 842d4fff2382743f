/*
 * Fills a snackbar host slot with the screen's message banner. The banner's content comes from the
 * MessageBannerState fixed at construction, and the SnackbarHostState passed in is ignored. The
 * caseIndex changes only the test tag: 0 tags the banner for the category detail screen, and any
 * other value tags it for search.
 */
package app.categorydetail.state

import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion

internal class MessageBannerContent(
    private val messageBannerState: MessageBannerState,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke(state: SnackbarHostState) =
        when(caseIndex){
            0 -> {
                MessageBannerHost(
                    hostState = messageBannerState,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("category_detail_message_banner"),
                    motion = MessageBannerMotion.Soft
                )
            }
            else -> {
                // This uses the same padding and soft motion as case 0, so the two banners differ
                // only in how UI tests find them.
                MessageBannerHost(
                    hostState = messageBannerState,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("search_message_banner"),
                    motion = MessageBannerMotion.Soft
                )
            }
        }

}
