/*
 * Wraps a channel flow operator as a suspend function that hands any collector to the operator's
 * flowCollect; the file-wide suppressions let it use internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFlowOperatorCollectWithContextUndispatched2<T>(private val operator: ChannelFlowOperator<*, T>) : suspend (FlowCollector<T>) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<T>): Unit {
    operator.flowCollect(collector)
  }
}
