/*
 * UI event carrying the clicked Genre; data class equality compares the genre.
 */
package app.event

import com.pelnomex.app.api_pelnomex.movie_detail.Genre

data class OnGenreClick(val genre: Genre): UiEvent()
