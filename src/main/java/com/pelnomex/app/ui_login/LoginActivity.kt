/*
 * Hosts the login flow. On creation it starts the SMS Retriever and sends the launching intent's
 * values to the view model as a GoogleServicesHolder intent. It then sets Compose content that
 * collects the view model's actions, turning each into navigation, a result handoff through
 * handleActivityData, or a toast. LoginNavigation draws the screens against the same view model
 * and gets finish and startActivitySafely as its back and launch callbacks.
 */
package com.pelnomex.app.ui_login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import auth.AuthRepositoryImpl
import login.LoginState
import login.ReceiveArguments as GoogleServicesHolder
import org.koin.android.ext.android.get

class LoginActivity : ComponentActivity() {

    /**
     * Built on first use with no synchronization. It wraps a Koin-resolved dependency in
     * AuthRepositoryImpl, and because it is constructed directly, each activity instance gets its
     * own LoginViewModel.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LoginViewModel(AuthRepositoryImpl(get()))
    }

    /**
     * Created lazily from this activity, so the client exists only once onCreate first touches it.
     */
    private val apiClient: SmsRetrieverClient by lazy {
        SmsRetriever.getClient(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Edge-to-edge is enabled before super.onCreate, so window insets are in place before any
        // content is set.
        super.onCreate(savedInstanceState)

        // start listening for the verification SMS
        apiClient.startSmsRetriever()

        //get data
        viewModel.onIntent(GoogleServicesHolder(
            phone = intent.getStringExtra("MOVIE_ID").orEmpty(),
            verificationCode = intent.getStringExtra("MOVIE_TITLE").orEmpty(),
            email = intent.getStringExtra("ACTION").orEmpty(),
            extra = intent.getStringExtra("EPISODE_ID").orEmpty(),
            openType = intent.getStringExtra("type").orEmpty(),
            attempts = intent.getIntExtra("selectedCode", -1)
        ))

        // Missing string extras become empty strings and a missing "selectedCode" becomes -1, so
        // the view model never receives null here.
        setContent {
            Surface {
                // Keyed on Unit, the collector starts once when Surface enters composition and is
                // cancelled when it leaves.
                LaunchedEffect(Unit) {
                    viewModel.actions.collect {
                        when (it) {
                            is LoginState.LaunchScreenOnSuccess -> {
                                // A new user goes straight to InputProfileActivity with action
                                // "Profile". Otherwise the parental control screen is opened, and
                                // both paths forward selectedCode.
                                if (it.isNewUser) {
                                    this@LoginActivity.startActivitySafely(
                                        Intent(this@LoginActivity, InputProfileActivity::class.java)
                                            .apply {
                                                putExtra(IntentKeys.type, InputProfileType.ProfileInputDefaultFlow.toString())
                                                putExtra("ACTION", "Profile")
                                                putExtra("selectedCode", it.selectedCode)
                                            })
                                } else {
                                    // The launch sits inside the callback, so it happens only when
                                    // fillCurrentUserProfile invokes it.
                                    this@LoginActivity.fillCurrentUserProfile {
                                        this@LoginActivity.startActivitySafely(
                                            Intent(this@LoginActivity, ProgramParentalControlActivity::class.java)
                                                .apply {
                                                    putExtra(IntentKeys.type, InputProfileType.ProfileInputDefaultFlow.toString())
                                                    putExtra("ACTION", "ParentalControl")
                                                    putExtra("selectedCode", it.selectedCode)
                                                })
                                    }
                                }
                            }

                            is LoginState.FinishActivityOnSuccess -> {
                                // Every field of the state is passed straight through, and how it
                                // is handled is left to handleActivityData.
                                handleActivityData(this@LoginActivity, it.movieId, it.fileInfo, it.action, it.episodeId, it.type, it.selectedCode)
                            }

                            is LoginState.ShowToast -> {
                                Toast.makeText(this@LoginActivity, it.message, Toast.LENGTH_SHORT).show()
                            }

                            is LoginState.ShowToastRes -> {
                                // Same short toast as ShowToast, but built from this state's
                                // message field.
                                Toast.makeText(this@LoginActivity, it.message, Toast.LENGTH_SHORT).show()
                            }

                            is LoginState.RawState -> {}
                        }
                    }
                }
                // The same viewModel instance is shared, so actions triggered inside the
                // navigation reach the collector above.
                LoginNavigation(onClickBack = this::finish, deferredAction = this::startActivitySafely, viewModel = viewModel)
            }
        }
    }
}
