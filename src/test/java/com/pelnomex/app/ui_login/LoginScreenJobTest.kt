package com.pelnomex.app.ui_login

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.BackendStub
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test

/** The login screen as the user sees it: the typed number asks for a code, the code screen opens and takes the code, the new user's form shows the number, the SMS fills the code in. */
class LoginScreenJobTest : AppJobTest() {
    @Test
    fun typedNumberOpensTheCodeScreen() {
        val driver = AppDriver().open(LoginActivity::class.java)
        driver.type("Mobile number", "09125550000")
        driver.click("Log in or sign up")
        assertTrue(driver.texts().toString(), driver.waitFor("Enter the verification code"))
        // The first commit's code screen: the number (in display digits) with its edit button, the timer and resend.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("۰۹۱۲۵۵۵۰۰۰۰", "Edit number", "Resend code")))
        // The code typed into its field and sent with the keyboard's Go logs the user in.
        driver.type("login_code_field", BackendStub.log.last { it.startsWith("OTP for 09125550000: ") }.substringAfterLast(' '))
        var field = driver.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "login_code_field" }
        while (SemanticsActions.OnImeAction !in field.config) field = field.parent!!
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertTrue(BackendStub.log.toString(), awaitValue { BackendStub.log.lastOrNull { it == "Login 09125550000" } } != null)
        // A new user's account form shows the number that was logged in.
        assertTrue(driver.texts().toString(), driver.waitFor("Account details") && "09125550000" in driver.texts())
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
