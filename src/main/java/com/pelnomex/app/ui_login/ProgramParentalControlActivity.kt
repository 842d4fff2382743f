/*
 * Shows the rating list in a dark full-screen column, with a title, a description and a cancel
 * button at the end. The list is loaded once into remembered state when the content first
 * composes. Until it arrives, only the header and cancel show. A failed load swaps the description
 * for the load-error text. Picking a row hands its code to the login and closes this screen.
 */
package com.pelnomex.app.ui_login

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import com.pelnomex.app.R
import com.pelnomex.app.api_pelnomex.profile.parentalControl.Data
import com.pelnomex.app.api_pelnomex.profile.parentalControl.ParentalControlModel
import com.pelnomex.app.domains.profile.usecase.GetPGListUseCase
import org.koin.android.ext.android.get

/**
 * The age-rating choice a signed-in user reaches from the login (ACTION "ParentalControl"): the
 * ratings come from v1/users/parental/list/pg; choosing one opens the login for its one-time code
 * (type ParentalControl with the chosen code), as the profile's parental control does.
 */
class ProgramParentalControlActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The use case is resolved from Koin before any content is set, so the composition only
        // calls it.
        val getPGList = get<GetPGListUseCase>()
        setContent {
            // Null stands for "nothing to show", both while loading and when the data had some
            // other shape.
            val ratings = remember { mutableStateOf<List<Data>?>(null) }
            val failed = remember { mutableStateOf(false) }
            // The Unit key starts the load only once for this composition; recreating the activity
            // builds new state and loads again.
            LaunchedEffect(Unit) {
                val result = getPGList()
                // Data of any other type also leaves the list null, but only null data marks the
                // load as failed.
                ratings.value = (result.data as? ParentalControlModel)?.data
                failed.value = result.data == null
            }
            AgeRatingList(ratings.value, failed.value, onSelect = ::openLogin, onClose = ::finish)
        }
    }

    private fun openLogin(code: Int) {
        // A login that cannot be started is only logged, and this screen still closes.
        startActivitySafely(
            Intent(this, LoginActivity::class.java)
                .putExtra("type", "ParentalControl")
                .putExtra("selectedCode", code)
        )
        // Finishing here keeps this screen off the back stack, so leaving the login does not
        // return to the ratings.
        finish()
    }
}

@Composable
private fun AgeRatingList(ratings: List<Data>?, failed: Boolean, onSelect: (Int) -> Unit, onClose: () -> Unit) {
    // The status-bar inset is applied before the 16 dp padding, so the content starts below the
    // bar.
    LazyColumn(Modifier.fillMaxSize().background(Color(0xFF272531)).statusBarsPadding().padding(16.dp)) {
        item {
            Text(stringResource(R.string.ageRate), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight(700), fontFamily = AppFonts.main)
            Text(
                stringResource(if (failed) R.string.parental_error_load_message else R.string.ageDescription),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                color = Color(0x80FFFFFF),
                fontSize = 12.sp,
                fontFamily = AppFonts.main,
            )
        }
        // A null list gives zero rows, so loading and failure show only the header and cancel.
        items(ratings.orEmpty()) { rating ->
            Text(
                rating.title,
                modifier = Modifier.fillMaxWidth().clickable { onSelect(rating.code) }.padding(vertical = 12.dp)
                    .testTag("age_rating_${rating.code}"),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.main,
            )
        }
        item { TextButton(onClick = onClose) { Text(stringResource(R.string.cancel), color = Color.White) } }
    }
}
