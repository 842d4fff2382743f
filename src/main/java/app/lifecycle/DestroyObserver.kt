package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.scope.ComponentScope

internal class DestroyObserver(
    private val guard: ComponentScope
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        val onRelease = { release(guard) }
        // The scope itself is the lock while it is released
        synchronized(guard) {
            onRelease()
        }
        // Runs after release and outside the lock; the interface default does nothing.
        super.onDestroy(owner)
    }
}
