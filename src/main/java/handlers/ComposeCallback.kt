package handlers

import androidx.navigation.NavHostController
import app.navigation.MovieDetail
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom

/** Opens the page of a recommended title of the given [type], reported as opened from the recommendations. */
class ComposeCallback(
    private val navController: NavHostController,
    private val type: String,
) : (String) -> Unit {
    override fun invoke(id: String) {
        navController.navigate(MovieDetail(type, id, ReportOpenFrom.Recommendation, "recommendations"))
    }
}
