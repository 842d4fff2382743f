/*
 * Bundles three pieces of Compose UI into one callable object, and its kind field picks what
 * invoke draws: a main-screen scaffold, a feedback banner, or a five-box numeric code field. The
 * five untyped constructor slots are cast inside each branch, so the caller must pass values whose
 * types match the branch that kind selects, or the cast throws ClassCastException during
 * composition. Kind 0 hands the navigation controllers, shared screen model and banner state to a
 * bottom bar and to the scaffold content. Kind 1 reads a modifier, banner type, message and
 * optional action. Any other kind reads a modifier, submit callback, current text, change callback
 * and optional error.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.pelnomex.app.SharedViewModel as MainScreenModel
import com.pelnomex.app.core.compose.feedback.MessageBannerType
import com.pelnomex.app.ui_login.composable.VerificationError
import app.ui.theme2.AppFonts as AppTypography
import imeactions.ActionLambda
import app.verify.OnEnterKey
import app.verify.OnValueChange
import rate.NavController2
import com.pelnomex.app.ui_login.composable.CharView
import app.ui.theme.MessageBannerState
import app.ui.theme.ThemeTokenColors as ThemeTokens

class ComposeContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 and 1 are matched explicitly; every other value, negatives included, falls
        // through to the code-field branch.
        when (kind) {
            0 -> {
                // Main screen scaffold: bottom bar plus screen content
                val state = first as MutableState<*>
                val navController = second as NavHostController
                val screenModel = third as MainScreenModel
                val nestedNavController = fourth as NavController2
                val bannerState = fifth as MessageBannerState
                // The bottom bar and the content receive the same navController and screenModel,
                // so both work on one navigation graph and one model; a new ScreenComposeLambda is
                // built on each composition.
                Scaffold(
                    bottomBar = { ScreenComposeLambda(state, 0, navController, screenModel).Content() },
                    content = MainScaffoldContent(navController, nestedNavController, screenModel, bannerState)
                )
            }

            1 -> {
                // Feedback banner with an optional icon and action
                val modifier = first as Modifier
                val messageBannerType = second as MessageBannerType
                val message = third as String
                // The action text is drawn only when both actionLabel and onAction are non-null,
                // so a label passed without a handler is dropped.
                val actionLabel = fourth as String?
                val onAction = fifth as (() -> Unit)?

                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp)
                        .clip(ThemeTokens.mediumShape)
                        .background(ThemeTokens.primaryDark)
                        .semantics { liveRegion = LiveRegionMode.Polite }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icons have a null contentDescription, so accessibility services skip
                    // them and only the message text is read.
                    when (messageBannerType) {
                        MessageBannerType.Error -> {
                            Icon(
                                imageVector = Icons.Outlined.ErrorOutline,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = ThemeTokens.errorTint
                            )
                        }

                        MessageBannerType.Success -> {
                            Icon(
                                imageVector = Icons.Filled.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = ThemeTokens.successTint
                            )
                        }

                        MessageBannerType.Plain -> {}
                    }
                    // The 12 dp gap follows only a drawn icon, so in a Plain banner the text
                    // starts right at the 16 dp padding.
                    if (messageBannerType != MessageBannerType.Plain) {
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                    // weight(1f) gives the message the width left over after the icon and the
                    // action. A long message therefore wraps to three lines and then ellipsizes
                    // instead of pushing the action out of the row.
                    Text(
                        text = message,
                        modifier = Modifier.weight(1f),
                        color = ThemeTokens.onPrimary,
                        fontSize = 14.sp,
                        fontFamily = AppTypography.appFontFamily,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    if (actionLabel != null && onAction != null) {
                        Spacer(modifier = Modifier.width(8.dp))
                        // Clipping before clickable rounds the ripple to 8 dp, and padding after
                        // clickable enlarges the touch area; the test tag lets UI tests find the
                        // action.
                        Text(
                            text = actionLabel,
                            modifier = Modifier
                                .clip(RoundedCornerShape(size = 8.dp))
                                .clickable(
                                    role = Role.Button,
                                    onClick = onAction
                                )
                                .padding(horizontal = 8.dp, vertical = 6.dp)
                                .testTag("feedback_banner_action"),
                            color = ThemeTokens.surfaceMuted,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.appFontFamily
                        )
                    }
                }
            }

            else -> {
                // Numeric verification code field that submits on Go or Enter
                val modifier = first as Modifier
                val onSubmit = second as () -> Unit
                val value = third as String
                // The Boolean argument is filled in by the OnValueChange wrapper, not by this
                // branch.
                val onValueChange = fourth as (String, Boolean) -> Unit
                val error = fifth as VerificationError?
                val keyHandler = remember(onSubmit) { OnEnterKey(1, onSubmit) }
                // A fresh TextFieldValue is built on every composition with the cursor pinned at
                // the end of value, so any selection or cursor move the user makes is replaced on
                // the next recomposition. NumberPassword requests a masked digit keyboard, and
                // ImeAction.Go routes the keyboard's action key to onGo.
                BasicTextField(
                    value = TextFieldValue(text = value, selection = TextRange(value.length)),
                    onValueChange = remember(onValueChange) { OnValueChange(1, onValueChange) },
                    modifier = modifier.onKeyEvent(keyHandler),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Go
                    ),
                    keyboardActions = KeyboardActions(
                        onGo = remember(onSubmit) { ActionLambda(8, onSubmit) }
                    ),
                    decorationBox = {
                        // Five code boxes, each followed by an 8 dp gap
                        Row(horizontalArrangement = Arrangement.Center) {
                            // Five boxes are drawn whatever the length of value, because each box
                            // receives its index and the whole string. The spacer also follows the
                            // last box, so the row ends with a trailing gap.
                            for (i in 0..<5) {
                                // A null error is passed on as VerificationError.None, so CharView
                                // never receives null.
                                CharView(i, value, error ?: VerificationError.None)
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                )
            }
        }
    }

}
