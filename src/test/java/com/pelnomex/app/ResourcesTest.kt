package com.pelnomex.app

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build: aapt's R classes keep the ids that the code writes as numbers, and the texts load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    @Test
    fun numericIdsInTheCodeNameTheirResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // SupportActionHandler advances the rate dialog by these numbers
        assertEquals(2131886676, R.string.rateMessage1)
        assertEquals(2131886677, R.string.rateMessage2)
        assertEquals(context.getString(R.string.dialogDismiss2), context.getString(2131886233))
        // the push SDK's resource class and the module R classes point at the same resources
        assertEquals(ir.dorravo.notification.NotificationResources.drawable.metrix_ic_star, R.drawable.metrix_ic_star)
        assertEquals(R.string.watch, com.pelnomex.app.selvoro.R.string.watch)
        assertEquals(androidx.appcompat.R.attr.colorPrimary, R.attr.colorPrimary)
    }
}
