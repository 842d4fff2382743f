/*
 * Runs the app's own Retrofit services, built on BaseRetrofitOld and BaseRetrofitNew, against
 * BackendStub's local server under Robolectric with a plain Application. Before each test the
 * server starts and both bases are built, and after each test it stops. Both bases wrap one
 * private preferences file in AppPreferences. A token written to that file is what lets the new
 * base's profile call succeed, and its absence gives 401.
 */
package com.pelnomex.app.api_pelnomex

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.login.LoginApi
import com.pelnomex.app.api_pelnomex.playlist.PlaylistApi
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's own Retrofit interfaces and bases against the backend stand-in (stubs/). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendStubTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This file is kept apart from the app's own preferences, so each test starts with no stored
     * user_token.
     */
    private val prefs = context.getSharedPreferences("stub-test", Context.MODE_PRIVATE)
    private lateinit var old: BaseRetrofitOld
    private lateinit var new: BaseRetrofitNew

    @Before
    fun start() {
        BackendStub.startForApp()
        old = BaseRetrofitOld(AppPreferences(prefs), "2.12.0 MK", context)
        new = BaseRetrofitNew(AppPreferences(prefs), "2.12.0 MK", context)
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun searchWithFiltersReturnsOnlyMatchingTitles(): Unit = runBlocking {
        val search = old.createService(SearchWebservice2::class.java)
        // The query is empty, so only the filters select titles. m101 is the only title that
        // passes the type, tag, year and subtitle filters together.
        val found = search.search("", types = "MOVIE", tags = "g-drama", fromYear = 2015, hasSubtitle = true).body()!!.data!!
        assertEquals(listOf("m101"), found.map { it.id })
        // searchV2 returns its titles under program rather than as a flat list. With the dubbed
        // tag, a page of size 2 holds only s202.
        val dubbed = search.searchV2("", tags = "c-dubbed", page = 1, pageSize = 2).body()!!.data!!
        assertEquals(listOf("s202"), dubbed.program.map { it.id })
    }

    @Test
    fun registerThenCodeFromTheLogThenVerifyThenProfile(): Unit = runBlocking {
        val login = old.createService(LoginApi::class.java)
        val json = "application/json".toMediaType()
        // The first step's token is a key for the verify call, not a session. The one-time code
        // never comes back in a response.
        val key = login.sendMobileNumber("""{"principal":"09121234567"}""".toRequestBody(json)).data!!.token
        // The server logs the code for each number. The last such line is taken and the code is
        // the text after its final space.
        val code = BackendStub.log.last { it.startsWith("OTP for 09121234567: ") }.substringAfterLast(' ')
        // Verify needs the principal, the key from the first step and the code. Its token is the
        // session that the next call reads from user_token.
        val token = login.verify("""{"principal":"09121234567","token":"$key","code":"$code"}""".toRequestBody(json)).data!!.token
        prefs.edit().putString("user_token", token).commit()
        assertEquals("09121234567", new.createService(NewProfileApi::class.java).getProfile().body()!!.data.mobile)
    }

    @Test
    fun withoutTokenUserCallsGet401(): Unit = runBlocking {
        // Nothing is stored under user_token, so a call through either base is answered 401.
        assertEquals(401, new.createService(NewProfileApi::class.java).getProfile().code())
        assertEquals(401, old.createService(PlaylistApi::class.java).getFavorites().code())
    }
}
