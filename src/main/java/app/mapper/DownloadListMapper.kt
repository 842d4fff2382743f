package app.mapper

import app.domain.DomainDownloadList
import app.download.DownloadItem
import app.download.DownloadList

/** The links as the title page lists them: one item per quality, in the server's order. */
fun DomainDownloadList.toDownloadList(): DownloadList = DownloadList(items.map { DownloadItem(it.resolution, it.url) })
