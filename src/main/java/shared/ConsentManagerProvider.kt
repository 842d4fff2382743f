/*
 * Builds one ConsentController on first use, over the core component's storage.
 */
package shared

import ir.tapsell.core.utils.common.TaskQueue
import ir.tapsell.mediation.ConsentController
import ir.tapsell.mediation.ConsentStatusStorage
import ir.tapsell.mediation.gdpr.ConsentManager
import providers.MediationComponents

/** The consent controller, made on first use over the SDK storage. */
object ConsentManagerProvider {
    @Volatile
    private var instance: ConsentController? = null

    /**
     * Because the method is synchronized, concurrent first calls still build only one controller;
     * later calls return the cached one.
     */
    @Synchronized
    fun get(): ConsentController = instance ?: ConsentController(
        ConsentManager(ConsentStatusStorage(MediationComponents.coreComponent.tapsellStorage)),
        TaskQueue(),
    ).also { instance = it }
}
