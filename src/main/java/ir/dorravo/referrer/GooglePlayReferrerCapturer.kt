/*
 * Fetches install referrer data for the GOOGLE_PLAY source through InstallReferrerClient and
 * retries transient failures. captureReferrerData opens a connection, and the setup callback
 * handles the response code. On success it reads the details, converts them in
 * onReferrerDataRetrieved and reports them through onReferrerFetchSuccess. Service-unavailable
 * results, disconnects, RemoteException and connection errors all go to onReferrerFetchRetry. That
 * method checks ReferrerStore and uses connectionRetryCount to allow at most two delayed re-runs
 * before calling onReferrerFetchFail.
 */
package ir.dorravo.referrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.seconds
import ir.dorravo.referrer.internal.ReferrerLifecycle
import java.util.concurrent.TimeUnit

/**
 * Uses InstallReferrerClient to fetch referrer data
 */
class GooglePlayReferrerCapturer(
    private val referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    context: Context
) :
    ReferrerCapturer(referrerStore, referrerLifecycle) {

    override val deviceStoreSource: DeviceStoreSourceType = DeviceStoreSourceType.GOOGLE_PLAY

    /**
     * Counts the retries that have actually run. It goes up only inside the delayed block and is
     * never reset in this class.
     */
    private var connectionRetryCount = 0

    private val referrerClient by lazy {
        InstallReferrerClient.newBuilder(context)
            .build()
    }


    override fun captureReferrerData() {
        Mlog.debug("Referrer", "Performing $deviceStoreSource referrer data request")
        try {
            // Handles the connection setup and fetches the referrer data
            referrerClient.startConnection(object : InstallReferrerStateListener {


                override fun onInstallReferrerServiceDisconnected() {
                    cpuExecutor {
                        onReferrerFetchRetry()
                    }
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    cpuExecutor {
                        // DEVELOPER_ERROR and any unmatched code trigger no callback, but the
                        // connection is still ended below.
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                var referrerRetrieveResponse: ReferrerDetails? = null
                                try {
                                    // This read can throw RemoteException. In that case a retry is
                                    // requested, the response stays null and the let below is
                                    // skipped.
                                    referrerRetrieveResponse = referrerClient.installReferrer
                                } catch (ex: RemoteException) {
                                    onReferrerFetchRetry()
                                }
                                referrerRetrieveResponse?.let {
                                    onReferrerDataRetrieved(it)
                                }
                            }
                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                onReferrerFetchRetry()
                            }
                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                onReferrerFetchFail()
                            }
                            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {}
                        }
                        // The connection is ended after every response code, so a retry starts
                        // again from startConnection.
                        referrerClient.endConnection()
                    }
                }
            })
        } catch (ex: Exception) {
            // An exception from startConnection itself is treated as a transient failure.
            Mlog.error("Referrer", "Error establishing connection with $deviceStoreSource referrer client.")
            onReferrerFetchRetry()
        }
    }


    /**
     * Checks if listener request has successfully retrieved the referrer data and is not failed
     * If not, schedules a retry, and after two retries marks the fetch as failed
     */
    internal fun onReferrerFetchRetry() {
        // If the store already marks this source as retrieved, the call does nothing: it neither
        // retries nor reports failure.
        if (!referrerStore.referrerRetrieved(deviceStoreSource)) {
            Mlog.warn(
                "Referrer",
                "Capturing referrer data of ${deviceStoreSource.name} failed. Scheduling a retry."
            )
            // Trace: the first failure sees count 0 and schedules a retry (count becomes 1). The
            // second sees 1 and schedules another (count becomes 2). The third sees 2 and fails,
            // so there are at most three attempts.
            if (connectionRetryCount < 2) {
                cpuExecutor(REFERRER_CONNECTION_RETRY_DELAY) {
                    connectionRetryCount += 1
                    captureReferrerData()
                }
            } else {
                onReferrerFetchFail()
            }
        }
    }


    /**
     * Builds the referrer data from the details returned by the InstallReferrer client
     * and reports it as a successful fetch
     */
    internal fun onReferrerDataRetrieved(referrerRetrieveResponse: ReferrerDetails) {
        // The install-begin time goes in the third slot and the click time in the fourth, both
        // converted from seconds. The referrer string comes last.
        val referrerData = ReferrerData(
            true,
            deviceStoreSource.name,
            Time(referrerRetrieveResponse.installBeginTimestampSeconds, TimeUnit.SECONDS),
            Time(referrerRetrieveResponse.referrerClickTimestampSeconds, TimeUnit.SECONDS),
            referrerRetrieveResponse.installReferrer
        )
        onReferrerFetchSuccess(referrerData)
    }

    private companion object {
        /**
         * This delay is passed to cpuExecutor before each retried captureReferrerData.
         */
        private val REFERRER_CONNECTION_RETRY_DELAY = seconds(3L)
    }
}
