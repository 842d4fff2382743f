/*
 * Routes one three-argument function object to one of many unrelated behaviours chosen by kind,
 * and each branch casts capture to the type it needs. Some branches emit Compose UI built from the
 * captured object's state: the category filter sheet, about rows, a bug-report field decoration, a
 * recommendation header, a filter chip, a submit label, home header tabs, the login number form, a
 * resend label, a debug button and an app signature field. Other branches pass their arguments on
 * to a view model, a callback or a helper and return what that call returns. The UI branches call
 * remember and stringResource, so they must run inside a composition. A capture of the wrong type
 * for a kind fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.categorydetail.state

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.d
import app.categorydetail.filter.FilterBottomSheet
import app.debugpanel.DebugPanelActionLambda
import app.debugpanel.DebugPanelContent
import app.debugpanel.DebugPanelViewModel
import app.detail.about.AboutInfoDivider
import app.detail.about.AboutInfoRow
import app.detail.about.AboutTabUiState
import app.detail.bugreport.BugReportState
import app.detail.recommend.RecommendSection
import app.detail.recommend.UnlockHandlerLambda
import app.ui.theme2.colorSurface as HintColor
import app.event.OnCast
import app.login.intent.TokenReceived
import app.login.number.EnterNumberContent
import app.login.number.NumberActionLambda
import app.login.number.NumberValueLambda
import app.login.sms.AppSignatureHelper
import app.login.ui.EnterNumberTextField
import app.support.NumberFormatter
import app.ui.compose.FilterItemData
import app.ui.compose.SubmitButtonData
import app.ui.slider.HomeHeaderTab
import app.ui.theme2.appFontFamily as AppFontFamily
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_home.HomeViewModel
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.app.ui_login.composable.EnterNumberError
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel

// Grouped three-argument callbacks and content blocks; [kind] selects which one runs.
class ScreenContentLambda(val capture: Any?, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 to p3 carry data only in the branches that read them and are ignored elsewhere. The
     * result is whatever the chosen branch evaluates to.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Every callback is wrapped in remember keyed on vm, so the same instances survive
            // recomposition and are rebuilt only when a different view model is captured. The
            // arguments are positional, so the order of the ScreenValueLambda and
            // ScreenCallbackLambda indices must match FilterBottomSheet's parameters.
            0 -> {
                val vm = capture as CategoryDetailViewModel
                FilterBottomSheet(
                    vm.state.value.filterStep,
                    vm.state.value.countries,
                    vm.state.value.selectedCountries,
                    vm.state.value.selectedType,
                    vm.state.value.isDubbed,
                    vm.state.value.hasSubtitle,
                    remember(vm) { ScreenCallbackLambda(vm, 1) },
                    remember(vm) { ScreenValueLambda(vm, 0) },
                    remember(vm) { ScreenValueLambda(vm, 1) },
                    remember(vm) { ScreenValueLambda(vm, 2) },
                    remember(vm) { ScreenValueLambda(vm, 3) },
                    remember(vm) { ScreenCallbackLambda(vm, 2) },
                    remember(vm) { ScreenCallbackLambda(vm, 3) },
                    remember(vm) { ScreenCallbackLambda(vm, 4) },
                    remember(vm) { ScreenCallbackLambda(vm, 5) },
                    remember(vm) { ScreenCallbackLambda(vm, 6) },
                )
            }
            // p1 must be a non-null Throwable, or the cast throws before the callback runs.
            1 -> (capture as Function1<Throwable, Unit>).invoke((p1 as Throwable))
            2 -> {
                val infoRows = (capture as AboutTabUiState).infoRows
                // A divider goes between rows but not after the last one. With three rows, indexes
                // 0 and 1 get a divider and index 2 does not. An empty list draws nothing.
                infoRows.forEachIndexed { index, item ->
                    AboutInfoRow(
                        item.label,
                        null,
                        rememberComposableLambda(1094095890, true, ScreenItemLambda(item, 5)),
                    )
                    // size - 1 is the last index, so this condition excludes only the final row.
                    if (index < infoRows.size - 1) {
                        AboutInfoDivider()
                    }
                }
            }
            // Acts as a text field decoration: p1 is the inner editable slot, and the hint and the
            // field share one padded Box.
            3 -> {
                val state = capture as BugReportState
                val innerTextField = p1 as @Composable () -> Unit
                Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 12.dp)) {
                    // Placeholder while nothing has been typed
                    if (state.description.isEmpty()) {
                        // The hint is emitted before the field, so the typed text is drawn over it
                        // in the Box. It disappears as soon as description has any character.
                        Text(
                            stringResource(R.string.inputDescription),
                            color = HintColor,
                            fontSize = 14.sp,
                            fontFamily = AppFontFamily,
                        )
                    }
                    // The inner field has to be invoked, or no editable text is shown at all.
                    innerTextField()
                }
            }
            // p1 and p2 must be non-null strings, while p3 may be null.
            4 -> (capture as MovieDetailViewModel).processIntent(
                OnCast(p1 as String, p2 as String, p3 as String?)
            )
            // Draws a 16dp gap and then the section title, so each recommendation section starts
            // with spacing above its heading.
            5 -> {
                val section = capture as RecommendSection
                Spacer(Modifier.height(16.dp))
                Material3Text(
                    section.title,
                    modifier = Modifier.padding(start = 16.dp, bottom = 4.dp),
                    color = Color(0xFFEDECF1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                )
            }
            // Builds a new UnlockHandlerLambda from the capture and p2 with mode 2 and returns it.
            // p1 and p3 are not used.
            6 -> UnlockHandlerLambda((capture as kotlinx.coroutines.sync.a_2), p2, 2)
            // Calls c on the capture and returns Unit explicitly, so the branch has a defined
            // result.
            7 -> {
                (capture as kotlinx.coroutines.sync.b_2).c()
                Unit
            }
            8 -> {
                // Selected items are joined with " - ", so ["A", "B"] shows "A - B". An empty
                // selection shows a fixed fallback label instead.
                val selectedItems = (capture as FilterItemData).selectedItems
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        if (selectedItems.isNotEmpty()) selectedItems.joinToString(" - ") else "\u0647\u0645\u0647",
                        modifier = Modifier.align(Alignment.Center).padding(vertical = 4.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppFontFamily,
                    )
                    // Aligned to the end of the same full-width Box, so the icon sits at the right
                    // edge while the label stays centred.
                    Icon(
                        painterResource(com.pelnomex.app.ui_search_filter.R.drawable.ic_plus),
                        "addIcon",
                        Modifier.align(Alignment.CenterEnd),
                        tint = Color.White,
                    )
                }
            }
            // The label comes from the data's string resource at weight 700.
            9 -> Text(
                stringResource((capture as SubmitButtonData).textRes),
                fontWeight = FontWeight(700),
                fontFamily = AppFontFamily,
            )
            // Passes the route builder together with an Int, a String and a NavType to d and
            // returns its result.
            10 -> d((capture as RouteBuilder<*>), p1 as Int, p2 as String, p3 as NavType<*>)
            11 -> {
                val vm = capture as HomeViewModel
                HomeHeaderTab(vm.state.value.headerItems, remember(vm) { androidx.room.c(vm, 7) })
            }
            // The parameter order differs from the event order: p1 is the token and p2 the number,
            // but TokenReceived takes the number first.
            12 -> {
                val activity = capture as LoginActivity
                val token = p1 as String
                val number = p2 as String
                val isChecked = p3 as Boolean
                activity.viewModel.handleIntent(TokenReceived(number, token, isChecked))
            }
            // Builds the login number screen from top to bottom: logo, two headings, number field,
            // error line, submit button and privacy link. Every value is read from vm.state.
            13 -> {
                val vm = capture as EnterNumberViewModel
                Image(
                    painterResource(com.pelnomex.app.ui_login.R.drawable.ic_logo),
                    "ic_logo",
                    Modifier.padding(top = 40.dp, bottom = 40.dp),
                )
                Text(
                    stringResource(com.pelnomex.app.ui_login.R.string.enter),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFontFamily,
                )
                Text(
                    stringResource(com.pelnomex.app.ui_login.R.string.enterNumber),
                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFontFamily,
                    letterSpacing = 0.5.sp,
                    lineHeight = 24.sp,
                )
                // The field shows the formatted number, but the submit check below uses the raw
                // state number, so formatting characters never count toward its length.
                EnterNumberTextField(
                    Modifier.width(320.dp).testTag("login_number_field"),
                    NumberFormatter.format(vm.state.value.number),
                    40.dp,
                    vm.state.value.error,
                    false,
                    0,
                    remember(vm) { NumberValueLambda(vm, 1) },
                    remember(vm) { NumberActionLambda(vm, 0) },
                )
                // Only the two known errors map to messages. Any other value gives an empty
                // string, and the error Text is still laid out, which keeps its slot under the
                // field.
                val errorText = when (vm.state.value.error) {
                    EnterNumberError.Invalid -> stringResource(com.pelnomex.app.ui_login.R.string.invalidNumber)
                    EnterNumberError.Network -> stringResource(com.pelnomex.app.ui_login.R.string.somethingWrong)
                    else -> ""
                }
                Text(
                    errorText,
                    modifier = Modifier.width(320.dp).padding(start = 48.dp).testTag("login_number_error"),
                    color = Color(0xFFDC362E),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFontFamily,
                )
                // For example, a 10-digit number keeps the button disabled. An 11-digit number
                // enables it unless isLoading is true, and then the darker disabled colour is
                // used.
                Button(
                    onClick = remember(vm) { NumberActionLambda(vm, 1) },
                    modifier = Modifier.width(320.dp)
                        .padding(start = 40.dp, top = 32.dp, end = 40.dp, bottom = 18.dp)
                        .testTag("login_submit"),
                    // Submit only for a full 11-digit number and when not already loading
                    enabled = vm.state.value.number.length == 11 && !vm.state.value.isLoading,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF8236FD),
                        disabledBackgroundColor = Color(0xFF3A1D68),
                    ),
                    content = EnterNumberContent.submitButton,
                )
                // Each action uses a different NumberActionLambda index: 0 is passed to the field,
                // 1 to submit and 2 to the privacy link.
                TextButton(
                    onClick = remember(vm) { NumberActionLambda(vm, 2) },
                    modifier = Modifier.testTag("login_privacy"),
                    content = EnterNumberContent.privacyButton,
                )
            }
            // The resend label is fully opaque white only when the countdown is exactly 0L. Any
            // other value uses alpha 0x80, roughly half transparent.
            14 -> {
                val vm = capture as VerificationViewModel
                Text(
                    stringResource(com.pelnomex.app.ui_login.R.string.resend),
                    color = Color(if (vm.state.value.resendCountdown == 0L) 0xFFFFFFFF else 0x80FFFFFF),
                    fontSize = 10.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = AppFontFamily,
                    lineHeight = 24.sp,
                )
            }
            // The debug button's click handler is remembered per view model, and its label comes
            // from a shared content block.
            15 -> {
                val vm = capture as DebugPanelViewModel
                Button(
                    onClick = remember(vm) { DebugPanelActionLambda(vm, 0) },
                    content = DebugPanelContent.actionButton,
                )
            }
            else -> {
                // Every kind not matched above lands here and treats capture as a Context.
                val context = capture as Context
                Text("App Sign", Modifier.padding(16.dp))
                // The first signature is shown, and first() throws NoSuchElementException if the
                // helper returns none. The empty change handler drops edits, so the field keeps
                // showing the signature.
                TextField(
                    AppSignatureHelper(context).signatures.first(),
                    {},
                    Modifier.padding(16.dp),
                )
            }
        }
    }
}
