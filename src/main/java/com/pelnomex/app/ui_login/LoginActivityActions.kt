package com.pelnomex.app.ui_login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import kotlinx.coroutines.launch

/** Starts [intent]; an activity that is missing or refuses the start is logged, not thrown. */
fun Activity.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.e("LoginActivity", "no activity for $intent", e)
    } catch (e: SecurityException) {
        Log.e("LoginActivity", "start refused for $intent", e)
    }
}

/**
 * Loads the signed-in user's profile (v1/users/profile) into the stored ProfileFullName,
 * ProfileMobileNumber and ProfileEmail, then runs [onFilled]; a failed request leaves them as they
 * are and still runs [onFilled].
 */
fun LoginActivity.fillCurrentUserProfile(onFilled: () -> Unit) {
    lifecycleScope.launch {
        try {
            val envelope = viewModel.repository.fetchProfile()
            val profile = envelope.data
            if (envelope.isSuccessful() && profile != null) {
                val preferences = PelnomexPreferencesImpl(applicationContext)
                preferences.saveString("ProfileFullName", profile.fullName.orEmpty())
                preferences.saveString("ProfileMobileNumber", profile.mobileNumber.orEmpty())
                preferences.saveString("ProfileEmail", profile.email.orEmpty())
            }
        } catch (e: Exception) {
            Log.e("LoginActivity", "profile not loaded", e)
        }
        onFilled()
    }
}

/** Returns to the screen that opened the login, handing back the extras it came with. */
fun handleActivityData(
    activity: Activity,
    movieId: String,
    fileInfo: String,
    action: String,
    episodeId: String,
    type: String,
    selectedCode: Int,
) {
    val data = Intent()
        .putExtra("MOVIE_ID", movieId)
        .putExtra("MOVIE_TITLE", fileInfo)
        .putExtra("ACTION", action)
        .putExtra("EPISODE_ID", episodeId)
        .putExtra("type", type)
        .putExtra("selectedCode", selectedCode)
    activity.setResult(Activity.RESULT_OK, data)
    activity.finish()
}
