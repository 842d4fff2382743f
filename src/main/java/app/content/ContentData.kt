package app.content

import app.download.DownloadList

/**
 * The title page's content section: wish-list, like and dislike flags, the summary, the video to
 * play with its download links, the age rating and the user's own rate.
 */
data class ContentData(
    @JvmField val wishList: Boolean,
    @JvmField val isLike: Boolean,
    @JvmField val isDislike: Boolean,
    @JvmField val description: String,
    @JvmField val videoUrl: String,
    @JvmField val downloadLinks: DownloadList?,
    @JvmField val age: Int?,
    @JvmField val userRate: Int?,
)
