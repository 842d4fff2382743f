/*
 * Keeps pending ad reports in a list taken from storage under the key "ad-reports" and accepts new
 * ones through addReport. A report is rejected when an equal one is already held. The list is
 * emptied once it reaches a configured size. Each accepted report is logged, appended and then
 * announced through changeSubject, which was built with a lambda returning the list's current
 * size.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.DeviceTimeProvider as Z_2
import app.di.scope.ConfigSource
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.moshi.MoshiAdapterFactory
import ir.tapsell.mediation.AdConfigFactory
import ir.tapsell.mediation.AdFillManager as RequestStateHolder
import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag
import runtime.TapsellStorage as Storage
import scheduler.TaskScheduler as RequestScheduler
import com.squareup.moshi.Types as MoshiTypes

class ReportStorage(
  val configStore: RequestScheduler,
  val logStore: AdConfigFactory,
  val configProvider: ConfigSource,
  val requestStateHolder: RequestStateHolder,
  val deviceTimeProvider: Z_2,
  moshiFactory: MoshiAdapterFactory,
  storage: Storage,
) {
  val reportListAdapter = lazy {
    moshiFactory.adapter<List<Report>>(MoshiTypes.newParameterizedType(List::class.java, Report::class.java))
  }
  val reportStore = storage.persistedList<Report>("ad-reports", Report::class.java)
  val changeSubject = ReportPool { reportStore.size }
  private val reportAdapter by lazy { moshiFactory.moshi.adapter(Report::class.java) }

  fun addReport(report: Report) {
    // Duplicates are decided by Report equality; a repeat is only logged with its JSON, and
    // nothing is stored or emitted.
    if (report in reportStore) {
      LogHolder.logger.warnFromMediator("Report", "Duplicate ad report was provided", "report" to reportAdapter.toJson(report))
      return
    }
    val maxStoredReports = configProvider.getInt("maxStoredReportsCount", 1_500)
    // The cap comes from maxStoredReportsCount, 1,500 if unset; with 1,500 already held the whole
    // list is cleared, so after this call it holds only the new report.
    if (reportStore.size >= maxStoredReports) {
      LogHolder.logger.warnFromMediator("Report", "Too many reports are already pending. The storage will be wiped out.")
      reportStore.clear()
    }

    LogEntry(
      logger = LogHolder.logger,
      level = LogLevel.INFO
    ).apply {
      message = "New report was provided"
      addTags(LogTag("Mediator"), LogTag("Report"))
      putExtra(reportAdapter.toJson(report), "report")
      overrideLevel = LogLevel.TRACE
    }.send()
    reportStore.add(report)
    // Emitted after the add, so the size lambda given to changeSubject already counts the new
    // report.
    changeSubject.emit(true)
  }
}
