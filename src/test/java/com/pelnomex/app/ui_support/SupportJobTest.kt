package com.pelnomex.app.ui_support

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Support, reached from the start: the profile tab, its support item, the FAQ, the contact tab and its mail address. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SupportJobTest : AppJobTest() {
    @Test
    fun supportOpensFromTheProfileTab() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        // The bottom bar's tabs show no label until selected; the profile tab is the last.
        val tabs = app.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        tabs.last().config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
        app.click("پشتیبانی")
        assertTrue(app.texts().toString(), app.waitFor("۱.  چگونه میتوانم اپلیکیشن"))
        // A question opens its answer.
        app.click("۱.  چگونه میتوانم اپلیکیشن شما را دانلود و نصب کنم؟")
        val answer = app.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text.startsWith("شما میتوانید از طریق") } == true }
        assertTrue(answer.boundsInWindow.height > 0f)
        app.click("CONTACT")
        app.click("info@contact.example")
        assertEquals("mailto:info@contact.example", app.outside.last().data.toString())
    }
}
