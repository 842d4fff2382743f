package com.pelnomex.app.ui_login

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.BackendStub
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login screen as the user sees it: the typed number asks for a code, the code screen opens, the SMS fills the code in. */
class LoginScreenJobTest : AppJobTest() {
    @Test
    fun typedNumberOpensTheCodeScreen() {
        val driver = AppDriver().open(LoginActivity::class.java)
        driver.type("Mobile number", "09125550000")
        driver.click("Log in or sign up")
        assertTrue(driver.texts().toString(), driver.waitFor("Enter the verification code"))
    }

    @Test
    fun codeFromTheSmsLogsTheUserIn() {
        val driver = AppDriver().open(LoginActivity::class.java)
        driver.type("Mobile number", "09125550002")
        driver.click("Log in or sign up")
        assertTrue(driver.waitFor("Enter the verification code"))
        val code = BackendStub.log.last { it.startsWith("OTP for 09125550002: ") }.substringAfterLast(' ')
        // The SMS Retriever's part: it hands the app the message that carries the code.
        val extras = Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: $code\nabcdefghijk")
        }
        driver.activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras))
        driver.settle()
        assertTrue(BackendStub.log.toString(), awaitValue { BackendStub.log.lastOrNull { it == "Login 09125550002" } } != null)
    }
}
