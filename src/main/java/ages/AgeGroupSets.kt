package ages

/** The age-rating codes each age group of the filter stands for. */
object AgeGroupSets {
    val kid: List<String> = listOf("3", "7")
    val teen: List<String> = listOf("12", "15")
    val adult: List<String> = listOf("18")
}
