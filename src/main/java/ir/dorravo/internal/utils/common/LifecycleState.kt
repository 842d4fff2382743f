package ir.dorravo.internal.utils.common

/** A gate: callbacks given to [wait] run once [complete] has been called (at once, if it already was). */
class LifecycleState {
    private val waiting = mutableListOf<() -> Unit>()

    @Volatile
    var isCompleted = false
        private set

    fun wait(todo: () -> Unit) {
        synchronized(this) {
            if (!isCompleted) {
                waiting.add(todo)
                return
            }
        }
        todo()
    }

    fun complete() {
        val toRun = synchronized(this) {
            if (isCompleted) return
            isCompleted = true
            waiting.toList().also { waiting.clear() }
        }
        toRun.forEach { it() }
    }
}

/** A gate of named steps; waiting on no step (null) waits for all of them. */
class MultiStepLifecycleState(steps: List<String>) {
    private val states = steps.associateWith { LifecycleState() }
    private val all = LifecycleState()

    fun wait(step: String?, todo: () -> Unit) {
        if (step == null) all.wait(todo) else (states[step] ?: all).wait(todo)
    }

    fun complete(step: String) {
        states[step]?.complete()
        if (states.values.all { it.isCompleted }) all.complete()
    }

    fun isCompleted(step: String?) = if (step == null) all.isCompleted else states[step]?.isCompleted ?: false
}
