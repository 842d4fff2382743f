package app.common

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import support.MovieDetailEvent
import support.OpenFromFormatter
import support.dispatch

/** Reports [event] and returns once it is reported. */
suspend fun MovieDetailViewModel.sendActionAndWait(event: MovieDetailEvent) = dispatch(event)

/** Where the player was started from, as the play events report it. */
fun playerDataSource(openFrom: ReportOpenFrom?): String = OpenFromFormatter.format(openFrom)
