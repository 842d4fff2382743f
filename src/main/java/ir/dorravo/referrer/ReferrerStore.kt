package ir.dorravo.referrer

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.PersistedMap

/**
 * This class is responsible for saving any referrer data that has been fetched so far
 */
class ReferrerStore(
    metrixStorage: MetrixStorage
) {
    /**
     * Both maps are keyed by the enum constant's name, so renaming a constant orphans its stored
     * entries.
     */
    private val referrerRetrieved: PersistedMap<Boolean> =
        metrixStorage.createStoredMap("referrer_retrieved", Boolean::class.javaObjectType)
    private val referrerData: PersistedMap<ReferrerData> =
        metrixStorage.createStoredMap("referrer_data", ReferrerData::class.java)


    /**
     * Checks that if all referrer fetches have successfully retrieved the referrer and are not waiting for more retries or failed
     */
    fun allReferrersRetrieved() = DeviceStoreSourceType.values().map { referrerRetrieved[it.name] }.all { it ?: false == true }



    /**
     * Updates the referrer data of a data source
     * @param sourceType type of data source
     * @param referrer representative referrer data
     */
    fun updateReferrerData(sourceType: DeviceStoreSourceType, referrer: ReferrerData) {
        // The retrieved flag and the data are separate persisted entries, both written on every
        // success.
        referrerRetrieved.put(sourceType.name, true)
        referrerData.put(sourceType.name, referrer)
    }


    /**
     * Checks if referrer has been already retrieved for the source
     * @param sourceType the type of data source
     * @return whether the referrer is successfully retrieved for the data source or not
     */
    fun referrerRetrieved(sourceType: DeviceStoreSourceType) = referrerRetrieved[sourceType.name] ?: false


    /**
     * Retrieves the saved referrer data of a data source
     * @param source the type of data source
     * @return a default referrer data if no saved referrer data is found
     */
    fun getReferrer(source: DeviceStoreSourceType) = referrerData[source.name] ?: ReferrerData()


    /**
     * Retrieves saved referrer fetches of data sources
     * @return referrer fetch if exists or a default referrer fetch object
     */
    fun getReferrers() = DeviceStoreSourceType.values().map { referrerData[it.name] ?: ReferrerData() }

}
