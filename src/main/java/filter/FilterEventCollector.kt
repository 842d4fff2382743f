package filter

import filterstate.DismissEffect
import filterstate.SearchEffect
import app.search.state2.SubmitFilter
import kotlinx.coroutines.flow.FlowCollector
import searchcontent.DismissEvent
import searchcontent.SearchContentEvent
import searchcontent.SelectEvent

/**
 * FlowCollector that bridges view model emissions to UI callbacks.
 *
 * kind 0 = filter effects (DismissEffect / SubmitFilter)
 * kind 1 = search content events (SelectEvent / DismissEvent)
 */
class FilterEventCollector private constructor(
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Both secondary constructors take two functions. Overload resolution picks by parameter type,
     * so argument order alone decides the kind.
     */
    constructor(
        onDismiss: () -> Unit,
        onSelect: (Any?) -> Unit,
    ) : this(onDismiss, onSelect, 0)

    /** Constructor for kind 1: takes the parameters in the order (onSelect, onDismiss). */
    constructor(
        onSelect: (Any?) -> Unit,
        onDismiss: () -> Unit,
    ) : this(onDismiss, onSelect, 1)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the flow emits anything other than the type this kind
                // expects.
                when (val effect = value as SearchEffect) {
                    DismissEffect -> onDismiss()
                    is SubmitFilter -> onSelect(effect.filter)
                }
            }
            else -> {
                when (val event = value as SearchContentEvent) {
                    is SelectEvent -> onSelect(event.value)
                    DismissEvent -> onDismiss()
                }
            }
        }
    }
}
