package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend function object that passes each collector straight to the operator.
 */
internal class ChannelFlowOperatorCollectWithContextUndispatched2<T>(private val operator: ChannelFlowOperator<*, T>) : suspend (FlowCollector<T>) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<T>): Unit {
    operator.i(collector)
  }
}
