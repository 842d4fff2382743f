package downloads

/** The name the player launchers use for app.download.DownloadList. */
typealias DownloadList = app.download.DownloadList
