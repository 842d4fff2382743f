/*
 * A single reel with its id, title and media URL.
 */
package app.reels.mvi

data class ReelsItem(val id: String, val title: String, val url: String)
