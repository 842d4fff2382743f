package app.encoding2

import android.content.Context
import android.content.Intent
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.ui_login.OpenLoginType

/** Opens login (the manifest's ui_login.LoginActivity) for a title's action; login hands the extras back when it is done. */
object LoginNavigator {
    @JvmStatic
    fun openLoginForMovie(context: Context, movieId: String, movieTitle: String, episodeId: String, action: MovieDetailActions) {
        context.startActivity(
            Intent().setClassName(context, "com.pelnomex.app.ui_login.LoginActivity")
                .putExtra("MOVIE_ID", movieId)
                .putExtra("MOVIE_TITLE", movieTitle)
                .putExtra("ACTION", action.name)
                .putExtra("EPISODE_ID", episodeId)
                .putExtra("type", OpenLoginType.Program.name)
        )
    }
}
