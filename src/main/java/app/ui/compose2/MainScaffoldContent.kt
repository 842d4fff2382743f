package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.pelnomex.support.MainNavHost
import app.ui.theme.MessageBannerState
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import rate.NavController2

/**
 * The main screen's Scaffold content: the navigation host, with the message banner over it. A
 * lambda, not a class: the Compose compiler gives a class no composable invoke for Scaffold to call.
 */
fun MainScaffoldContent(
    navController: NavHostController,
    rateManager: NavController2,
    sharedViewModel: SharedViewModel,
    bannerState: MessageBannerState,
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        MainNavHost(navController, rateManager, sharedViewModel)
        MessageBannerHost(
            hostState = bannerState,
            modifier = Modifier.align(Alignment.BottomCenter),
            motion = MessageBannerMotion.Soft,
        )
    }
}
