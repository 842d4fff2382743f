package app.ui.compose2

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import com.pelnomex.app.R

/**
 * Holds the main activity for work that needs it later (the ad SDK's activity setup), and hears
 * the update dialog's "no app store" result for it.
 */
class ActivityHolder(val activity: Activity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "update_dialog_store_not_found") {
            Toast.makeText(activity, R.string.store_not_found, Toast.LENGTH_LONG).show()
        }
    }
}
