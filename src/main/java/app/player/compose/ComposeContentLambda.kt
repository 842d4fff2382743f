/*
 * Renders one of two pieces of Compose UI from a single class, choosing by an integer kind stored
 * at construction along with two untyped values and a flag. The factory and both constructors only
 * fill these four fields. invoke must be called from a composable context, and it casts the
 * untyped values back to the types its branch expects. In the quality branch, each option row
 * tracks its own focus state and reports taps through the stored callback, while the flag decides
 * whether a focused row gets a white outline.
 */
package app.player.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.ui_profile.screens.profile.composable.HeaderContent
import app.pelnomex.support.ConnectivityUtils as NumberFormatter
import app.parental.ui.HeaderData
import app.player.options.TrackOption
import app.player.options.Option as VideoOption

/**
 * Composable content shared by two call sites:
 *
 *  - **kind = 0** (factory [of]): the profile header, laid out in a full-width [ConstraintLayout].
 *  - **kind = 1** (constructor): the video-quality popup card listing the options of a
 *    [TrackOption] and reporting the chosen one to the captured callback.
 */
internal class ComposeContentLambda private constructor(
    private val kind: Int,
    private val captured: Any,
    private val callback: Any,
    private val enabled: Boolean,
) {

    /**
     * Fixes kind at 1 and enabled at false, so a card built through this constructor never draws
     * the focus outline on its rows.
     */
    constructor(option: TrackOption, videoOption: (VideoOption) -> Unit) : this(
        kind = 1, captured = option, callback = videoOption, enabled = false,
    )

    /** The dispatchers' positional form: the kind's two values, the enabled flag, the kind. */
    constructor(value: Any, handler: Any, flag: Boolean, variant: Int) : this(variant, value, handler, flag)

    /**
     * For the header, the flag is held in enabled, the lambda in captured and the data in
     * callback, so these field names do not match the roles they hold for kind 0.
     */
    companion object {
        /**
         * Creates the header content.
         */
        fun of(
            selectedAccountIndex: Boolean,
            onCreateProfilesClick: (String?, String?, String?) -> Unit,
            accountData: HeaderData,
        ): ComposeContentLambda =
            ComposeContentLambda(
                kind = 0,
                captured = onCreateProfilesClick,
                callback = accountData,
                enabled = selectedAccountIndex,
            )
    }

    @Composable
    fun invoke() {
        // Any kind other than 0 or 1 emits no UI, since the when has no else branch.
        when (kind) {
            0 -> ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // These casts run on every composition. A value of another class throws
                // ClassCastException here, and because parameter types are erased, a lambda with
                // the wrong parameter types fails only when it is called.
                HeaderContent(
                    selectedAccountIndex = enabled,
                    onCreateProfilesClick = captured as (String?, String?, String?) -> Unit,
                    accountData = callback as HeaderData,
                )
            }
            1 -> {
                val option = captured as TrackOption
                // The cast can only check that callback is a one-argument function, so a mismatch
                // in its parameter type surfaces only when a row is tapped.
                @Suppress("UNCHECKED_CAST")
                val videoOption = callback as (VideoOption) -> Unit
                // qualities
                Card(
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = Color.Black.copy(alpha = 0.5f),
                    border = BorderStroke(
                        1.dp,
                        app.ui.theme2.PelnomexTheme.colorAccent.copy(alpha = 0.3f)
                    ),
                    elevation = 0.dp
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.video_quality),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The lambda parameter shadows the outer option, so inside each row option
                        // means the single quality entry, not the TrackOption.
                        option.videoQualities.forEach { option ->
                            var isFocus by remember {
                                mutableStateOf(false)
                            }
                            // onFocusChanged sits before clickable so it sees the focus that
                            // clickable lets the row take. The border comes after the padding, so
                            // the outline is drawn 8dp in from each side and 4dp from the top and
                            // bottom, while the padded area stays tappable.
                            Row(
                                modifier = Modifier
                                    .onFocusChanged { f -> isFocus = f.isFocused }
                                    .clickable { videoOption(option) }
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                                    .then(
                                        if (isFocus && enabled)
                                            Modifier.border(
                                                BorderStroke(1.dp, Color.White),
                                                RoundedCornerShape(8.dp)
                                            ) else Modifier
                                    ),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {

                                // The card keeps no selection state of its own, so the check mark
                                // moves only when it is recomposed with updated entries.
                                if (option.selected) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_check),
                                        contentDescription = stringResource(R.string.selected_item),
                                        modifier = Modifier.size(20.dp),
                                        tint = Color.White
                                    )
                                } else {
                                    // This spacer is the same 20dp as the icon, so titles line up
                                    // whether or not a row is selected; with the 8dp gap, each
                                    // title starts 28dp after the row padding.
                                    Spacer(modifier = Modifier.size(20.dp))
                                }
                                Spacer(Modifier.size(8.dp))
                                Text(
                                    text = NumberFormatter.formatNumber(option.title),
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
