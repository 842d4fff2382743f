/*
 * Turns a stream of Boolean values into screen states by rewriting contentState in
 * viewModel.state.value on each emission. A true value writes Loading first, then waits for the
 * playlist use case and replaces Loading with either a list or an error, so that these writes
 * happen in that order within one call.
 */
package com.pelnomex.app.ui_playlist.ui

import errors.toPageError
import favorite.ui.FavoriteScreenItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import app.playlist.PlaylistItemData
import result.BaseResult
import result.UnknownFailure
import app.results.Content as ContentState
import app.results.Error as ErrorState
import results.Loading
import results.NotLoggedInState
import app.results.ResultList

class PlayListLoadCollector(private val viewModel: PlaylistViewModel) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
    onLoadingChanged(value)
    }

    // false shows the not-logged-in state, true loads the favorites
    suspend fun onLoadingChanged(loading: Boolean){
        if(!loading) {
            viewModel.state.value = viewModel.state.value.copy(
                contentState = ContentState(
                    NotLoggedInState
                )
            )
        } else {
            viewModel.state.value = viewModel.state.value.copy(
                contentState = ContentState(
                    Loading
                )
            )

            // Cancellation is rethrown so the coroutine still stops; any other exception becomes
            // an UnknownFailure, so the error branch below runs instead of the screen staying on
            // Loading.
            val playlist = try {
                viewModel.playlistUseCase()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BaseResult<List<PlaylistItemData>>(error = UnknownFailure(e))
            }

            // An empty list still becomes a ResultList, which the screen shows as the
            // empty-playlist message; each item keeps its id, title, description, image and type.
            playlist.data?.map {
                FavoriteScreenItem(it.id, it.title, it.description, it.image, it.type )
            }?.let {

                viewModel.state.value = viewModel.state.value.copy(
                    contentState = ContentState(
                        ResultList(ArrayList(it))
                    )
                )
            }
            // Only a null data list reaches this branch, and toPageError turns playlist.error into
            // the page error shown with a retry button.
            if (playlist.data == null ) {

                viewModel.state.value = viewModel.state.value.copy(
                    contentState = ContentState(
                        ErrorState(toPageError(playlist.error)
                        ))
                )
            }

        }
    }



}
