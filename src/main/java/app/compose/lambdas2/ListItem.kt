package app.compose.lambdas2

/** One section of a title page: header, content, cast list, episodes, recommendations or comments. */
sealed class ListItem
