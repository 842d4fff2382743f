package com.pelnomex.app.tvlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Where the TV login hands over the title it was opened for (MOVIE_TITLE, MOVIE_ID, EPISODE_ID,
 * ACTION, type). No TV screen takes it further yet, so it returns them as its result and closes.
 */
class TvResultActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK, Intent().putExtras(intent))
        finish()
    }
}
