package app.download

/** The download links of a title or an episode, one item per quality. */
data class DownloadList(@JvmField val items: List<DownloadItem>)

/** One download link: its quality key (480, 720, 1080hq, bluray…) and its address. */
data class DownloadItem(@JvmField val label: String, @JvmField val url: String)
