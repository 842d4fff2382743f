/*
 * Exposes a flag that turns true 1500 ms after the view model is created.
 */
package startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Holds the splash for [SPLASH_DURATION_MS], then reports the timeout once. */
class SplashViewModel : ViewModel() {

    private val _timeout = MutableStateFlow(false)
    val timeout: StateFlow<Boolean> = _timeout.asStateFlow()

    init {
        // viewModelScope cancels the delay if the view model is cleared first, so timeout then
        // stays false.
        viewModelScope.launch {
            delay(SPLASH_DURATION_MS)
            _timeout.value = true
        }
    }

    companion object {
        const val SPLASH_DURATION_MS = 1500L
    }
}
