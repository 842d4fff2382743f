package com.pelnomex.app.selvoro.comments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.data.movie_detail.MovieDetailRepository
import com.google.gson.Gson
import app.comments.CommentSectionItemData
import comments.CommentsIntent
import app.selvoro.comments.CommentsState
import kotlinx.coroutines.launch
import app.errors.ActionIntent
import app.errors.UiIntent
import app.errors.UiState

class CommentsVM(
    val movieId: String,
    val movieName: String,
    data: String,
    val repository: MovieDetailRepository,
    val analyticsTracker: DiscoveryReporterRepositoryImpl
) : MviViewModel<UiIntent, CommentsState, ActionIntent>() {
    /**
     * Set before the post coroutine starts, so a second send event is ignored while a post is
     * still running. It is Compose state, so the list's spinner shows and hides with it.
     */
    var isFetching by mutableStateOf(false)

    init {
        var commentsItems: List<CommentSectionItemData>
        val gson = Gson()

        // Falls back to an empty list when the JSON is missing or can't be parsed
        try {
            commentsItems = gson.fromJson(data, Array<CommentSectionItemData>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            commentsItems = emptyList()
        }

        // Only the items are replaced; addComment keeps the reducer's initial empty string.
        state.value = (state.value as CommentsState).copy(items = commentsItems)
    }

    override fun createReducer(): CommentsState = CommentsState(emptyList(), "")

    override fun onIntent(intent: UiIntent) {
        // Any intent that is not a CommentsIntent throws ClassCastException here.
        when (val commentsIntent = intent as CommentsIntent) {
            is CommentsIntent.OnAddCommentChange -> {
                state.value = (state.value as CommentsState).copy(addComment = commentsIntent.value)
            }

            CommentsIntent.CommentsEvent -> {
                val comment = (state.value as CommentsState).addComment
                // Blank or whitespace-only text is never posted, and a send during a running post
                // is dropped.
                if (comment.isBlank() || isFetching)
                    return

                isFetching = true
                viewModelScope.launch {
                    postComment(this@CommentsVM, comment)
                }
            }
        }
    }
}
