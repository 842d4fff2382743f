package app.detail.composables

/**
 * シーズン項目データ。
 *
 * @property title シーズンタイトル
 * @property episodes エピソードリスト
 */
data class SeasonItemData(
    val title: String,
    val episodes: List<EpisodeItemData>
) {
    /**
     * 視聴済みエピソード数を取得。
     *
     * @return 視聴済みエピソード数
     */
    fun countWatched(): Int = episodes.count { it.isWatched }
}
