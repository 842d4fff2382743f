package download

/** The name some files use for app.download.DownloadList. */
typealias DownloadList = app.download.DownloadList

/** The name some files use for app.download.DownloadItem. */
typealias DownloadItem = app.download.DownloadItem
