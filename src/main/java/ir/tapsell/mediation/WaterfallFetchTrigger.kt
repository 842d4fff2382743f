/*
 * Schedules an ad networks config request through the mediator's registry, but only when the
 * mediator's waterfall settings config is not disabled.
 */
package ir.tapsell.mediation

import kotlin.jvm.internal.Lambda
import app.pelnomex.support.ConfigProvider
import app.tapsell.tasks.TapsellWorkTask as WorkTask

class WaterfallFetchTrigger(private val mediator: EnabledAdNetworksHandler) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        if (ConfigProvider.configOf(mediator.waterfallSettings).isDisabled.not())
            mediator.adNetworkRegistry.schedule(WorkTask.AdNetworksConfigRequest)
    }

}
