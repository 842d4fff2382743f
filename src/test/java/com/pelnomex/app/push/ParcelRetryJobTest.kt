package com.pelnomex.app.push

import app.ui.compose2.OnUpdateFilterModel
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.stubs.MetrixSdkStub
import org.junit.Test

/** Events: a parcel that the SDK's server turns away is sent again. */
class ParcelRetryJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests only (one test a class, see NotificationJobTest).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    @Test
    fun parcelTurnedAwayIsSentAgain() {
        MetrixSdkStub.failNextParcels = 1
        koin.get<SharedViewModel>().onIntent(OnUpdateFilterModel(SearchFilterModel(), true))
        awaitServer { MetrixSdkStub.log.firstOrNull { it.contains("-> 503") } }
        awaitServer { MetrixSdkStub.eventsNamed("Discovery-Search-Filter").singleOrNull() }
    }
}
