package com.pelnomex.app.ui_login

import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login screen as the user sees it: the typed number asks for a code and the code screen opens. */
class LoginScreenJobTest : AppJobTest() {
    @Test
    fun typedNumberOpensTheCodeScreen() {
        val driver = AppDriver().open(LoginActivity::class.java)
        driver.type("Mobile number", "09125550000")
        driver.click("Log in or sign up")
        assertTrue(driver.texts().toString(), driver.waitFor("Enter the verification code"))
    }
}
