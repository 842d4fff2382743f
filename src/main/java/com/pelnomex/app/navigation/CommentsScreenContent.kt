package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.Comments
import com.pelnomex.app.selvoro.comments.CommentsScreen as CommentsContent

/** The all-comments route's content: the comments screen of the title the route names, with its comments. */
val commentsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<Comments>()
    CommentsContent(route.movieId, route.movieName, route.data)
}
