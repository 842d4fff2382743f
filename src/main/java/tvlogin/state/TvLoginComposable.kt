package tvlogin.state

import androidx.compose.runtime.Composable
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.tvlogin.TvLoginActivity
import com.pelnomex.app.tvlogin.TvLoginViewModel

/** The TV login's content in the app theme: the QR, number or code step of [viewModel]. */
@Composable
fun TvLoginComposable(viewModel: TvLoginViewModel, parent: TvLoginActivity) {
    PelnomexTheme {
        TvLoginContent(parent)
    }
}
