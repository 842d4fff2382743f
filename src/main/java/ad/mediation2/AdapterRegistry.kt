/*
 * Stores one network's ad adapters by ad type in insertion order, accepting an adapter only when
 * its own type matches its key.
 */
package ad.mediation2

import adapter.AdAdapter
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.log.LogHolder

class AdapterRegistry(val network: AdNetwork.Name){

    val adapters : LinkedHashMap<AdType,AdAdapter> = LinkedHashMap()

    fun registerAdapter(type: AdType,adapter:AdAdapter){
        // A mismatch is logged and skipped; a matching type replaces any earlier adapter for that
        // key.
        if (type != adapter.type){
            LogHolder.logger.errorForTags("Mediator", "Adapter",
                "Provided adapter in registry does not have a valid type",
                "Expected" to type,
                "Provided" to adapter.type
            )
            return
        }
        adapters[type] = adapter
    }
}
