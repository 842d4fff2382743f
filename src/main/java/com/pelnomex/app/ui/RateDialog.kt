/*
 * Shows a two-button rating prompt as a dialog fragment whose content is drawn with Compose inside
 * a ComposeView. onCreate copies the message and button labels from the fragment arguments into
 * Compose state, and onCreateView builds a card that reads that state, so assigning a new value
 * redraws the text. The confirm button works in two steps: while the first rating message is shown
 * it swaps in a second message and dismiss label, and after that it closes the dialog, opens the
 * store page and writes a rating flag through the injected RateManager's preferences. The dismiss
 * button resets three counters there to zero and closes the dialog.
 */
package com.pelnomex.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.pelnomex.app.R
import app.ui.theme2.AppTheme
import app.ui.theme2.appFontFamily
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import rating.RateManager

@AndroidEntryPoint
class RateDialog : DialogFragment() {

    /**
     * Hilt injects this when the fragment is attached, so it is set before either button can be
     * pressed; reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var rateManager: RateManager

    /**
     * Held as Compose state so that assigning a new value, as the confirm button does, recomposes
     * the Text that reads it; each of the three starts empty.
     */
    private val message = mutableStateOf("")
    private val confirmLabel = mutableStateOf("")
    private val dismissLabel = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments bundle was set, all three values stay empty, and a missing key also
        // yields an empty string through the default argument of getString.
        arguments?.let { args ->
            message.value = args.getString("MESSAGE", "")
            confirmLabel.value = args.getString("CONFIRM", "")
            dismissLabel.value = args.getString("DISMISS", "")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window background so only the rounded card shows; the safe calls skip this
        // when the fragment has no dialog or window.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Card(
                        modifier = Modifier
                            .width(300.dp)
                            .padding(8.dp),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = Color(0xFF2E2943)
                    ) {
                        ConstraintLayout(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // One reference per child, used below to pin the message to the top
                            // and place the two buttons in a row under it.
                            val (text, confirm, dismiss) = createRefs()

                            Text(
                                text = message.value,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                                    .constrainAs(text) {
                                        top.linkTo(parent.top)
                                    },
                                fontSize = 14.sp,
                                fontFamily = appFontFamily
                            )

                            // The comparison with the rateMessage1 string picks the step: a dialog
                            // opened with that text changes to rateMessage2 and stays open, and a
                            // second press, now seeing a different message, takes the store path;
                            // a dialog opened with any other message goes straight to the store on
                            // the first press.
                            Button(
                                onClick = {
                                    if (message.value == getString(R.string.rateMessage1)) {
                                        message.value = getString(R.string.rateMessage2)
                                        dismissLabel.value = getString(R.string.dialogDismiss2)
                                    } else {
                                        dialog?.cancel()
                                        // Opens the app page in Bazaar when it is installed, otherwise on its website
                                        context.apply {
                                            // getLaunchIntentForPackage returns null when the
                                            // package has no launcher activity or is not visible
                                            // to this app, and that null selects the web address.
                                            val intent = if (packageManager.getLaunchIntentForPackage("com.farsitel.bazaar") != null) {
                                                Intent(Intent.ACTION_EDIT).apply {
                                                    data = Uri.parse("bazaar://details?id=com.pelnomex.app")
                                                    // Restricting the intent to that package means only
                                                    // the store app is asked to handle the custom
                                                    // scheme.
                                                    setPackage("com.farsitel.bazaar")
                                                }
                                            } else {
                                                Intent(Intent.ACTION_VIEW).apply {
                                                    data = Uri.parse("https://cafebazaar.ir/app/com.pelnomex.app")
                                                }
                                            }
                                            startActivity(intent)
                                        }
                                        val store = rateManager.preferences
                                        val rated = !store.sharedPreferences.getBoolean("is_rated", false)
                                        val editor = store.sharedPreferences.edit()
                                        editor.putBoolean("is_rated", rated)
                                        // commit writes the change synchronously on the calling
                                        // thread, which here is the main thread, rather than
                                        // queuing it as apply would.
                                        editor.commit()
                                    }
                                },
                                modifier = Modifier
                                    .constrainAs(confirm) {
                                        // Confirm's end linked to dismiss's start, together with
                                        // dismiss's start linked back to confirm's end, forms a
                                        // horizontal chain that spreads both buttons across the
                                        // card below the message.
                                        top.linkTo(text.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(dismiss.start)
                                        bottom.linkTo(parent.bottom)
                                    }
                                    .padding(horizontal = 0.dp, vertical = 16.dp)
                                    .defaultMinSize(minWidth = 90.dp),
                                shape = RoundedCornerShape(8.dp)
                            ) {
                                // Reads confirmLabel state, which keeps its argument value
                                // throughout because the first confirm step only changes the
                                // message and the dismiss label.
                                Text(
                                    text = confirmLabel.value,
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily
                                )
                            }


                            Button(
                                onClick = {
                                    rateManager.preferences.apply {
                                        // Each of the launch, share and like counters is set to
                                        // INITIAL_COUNT through the store's putInt before the
                                        // dialog is cancelled.
                                        putInt("app_launch_count", INITIAL_COUNT)
                                        putInt("share_count", INITIAL_COUNT)
                                        putInt("like_count", INITIAL_COUNT)
                                    }
                                    dialog?.cancel()
                                },
                                modifier = Modifier
                                    .constrainAs(dismiss) {
                                        end.linkTo(parent.end)
                                        start.linkTo(confirm.end)
                                        top.linkTo(text.bottom)
                                        bottom.linkTo(parent.bottom)
                                    }
                                    .padding(horizontal = 0.dp, vertical = 16.dp)
                                    .defaultMinSize(minWidth = 90.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFEADDFF))
                            ) {
                                Text(
                                    text = dismissLabel.value,
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                    color = Color(0xFF554A96),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Value that the dismiss button writes into each of the three counters, so a dismissed
         * prompt starts them again from zero.
         */
        private const val INITIAL_COUNT = 0
    }

}
