package app.playlist

/**
 * コンテンツ一覧の項目データ。
 *
 * @property id コンテンツID
 * @property title タイトル
 * @property description 説明
 * @property image 画像
 * @property type 種類
 * @property imdb IMDb
 * @property isMovie 映画かどうか
 */
data class PlaylistItemData(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val type: String,
    val imdb: String?,
    val isMovie: Boolean
)
