/*
 * Draws the support screen: a header with a back control, a row of tab cards, and either the
 * contact list or the FAQ list below them. SupportScreen reads SupportViewState from the view
 * model each time it composes. Tapping a tab card, or a contact whose action is FAQ, sends a
 * TabClickEvent, and the view model swaps the selected tab. ContactView turns each Contact's
 * action string into an intent or hands it on. FaqView stacks FaqItemCard rows, each keeping its
 * own expand flag and animating open to the measured height of its answer.
 */
package app.ui.support

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.pelnomex.support.ConnectivityUtils
import com.pelnomex.app.ui_profile.R
import com.pelnomex.app.ui_profile.screens.support.SupportViewState
import com.pelnomex.app.ui_profile.screens.support.SupportViewState.Tab
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to one resolved through Koin, and onBack is called only from the back
 * icon's click.
 */
@Composable
fun SupportScreen(
    viewModel: SupportViewModel = koinViewModel(),
    onBack: () -> Unit,
) {
    // The cast assumes the view model's state holds a SupportViewState, and every composition
    // reads the current value.
    val state = viewModel.state.value as SupportViewState

    // The background modifier comes before statusBarsPadding, so the gradient also paints behind
    // the status bar while the content starts below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF2E2943), Color(0xFF272628))
                )
            )
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            val (icon, title) = createRefs()
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(icon) {
                        start.linkTo(parent.start, margin = 32.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        end.linkTo(title.start, margin = 32.dp)
                        width = Dimension.wrapContent
                    }
                    .testTag("profile_support_back_button")
                    .clickable { onBack() },
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "Back"
            )
            Text(
                text = "Support",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    start.linkTo(icon.end, margin = 8.dp)
                    end.linkTo(parent.end)
                    // The icon's end is tied to the title's start and the title's start to the
                    // icon's end, but this later call re-links the title's start and end to the
                    // parent. The title is therefore centred across the whole 50dp bar, not placed
                    // after the icon.
                    centerHorizontallyTo(parent)
                    width = Dimension.wrapContent
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Every tab card has the same 0.5 weight, so the row splits evenly among however many
            // tabs the state lists; with CONTACT and FAQ each takes half. The test tag lowercases
            // the name, so FAQ becomes profile_support_tab_faq.
            state.tabs.forEach { tab ->
                Card(
                    shape = RoundedCornerShape(32.dp),
                    backgroundColor = if (tab == state.selectedTab) Color(0xFF524C91) else Color(
                        0xFF3F3A67
                    ),
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(horizontal = 4.dp, vertical = 16.dp)
                        .testTag("profile_support_tab_${tab.name.lowercase()}")
                        .clickable { viewModel.onIntent(TabClickEvent(tab)) },
                ) {
                    // Shows the enum constant's name as is, such as CONTACT.
                    Text(text = tab.name, modifier = Modifier.padding(4.dp), fontSize = 20.sp)
                }
            }
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Only the selected tab's view is composed, so leaving FAQ drops its cards and they
            // come back collapsed.
            when (state.selectedTab) {
                // Tapping a FAQ contact sends the same intent as tapping the FAQ tab card.
                Tab.CONTACT -> ContactView(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("profile_support_contact"),
                    contactItems = state.contactList,
                    gotoFAQ = { viewModel.onIntent(TabClickEvent(Tab.FAQ)) }
                )

                Tab.FAQ -> FaqView(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("profile_support_faq"),
                    faqItems = state.faqItems
                )
            }
        }
    }
}

@Composable
fun ContactView(modifier: Modifier, contactItems: List<Contact>, gotoFAQ: () -> Unit) {
    val context = LocalContext.current
    // The 8dp padding wraps the caller's modifier, and each card adds its own 8dp, so a card sits
    // 16dp from the list edge.
    LazyColumn(modifier = modifier.padding(8.dp)) {
        contactItems.forEach { item ->
            item {
                Card(
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = Color(0xFF1A304B),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .clickable {
                            // Matching is case-sensitive apart from FAQ, which also accepts faq.
                            // An action of mail misses the MAIL case and goes to
                            // ConnectivityUtils.openAction like any unknown string.
                            when (item.action) {
                                "FAQ", "faq" -> gotoFAQ()
                                "MAIL" -> {
                                    // Builds a send intent with a fixed recipient and subject. The
                                    // message/rfc822 type limits matches to mail apps, and the
                                    // chooser asks the user to pick one each time.
                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "message/rfc822"
                                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Support")
                                    context.startActivity(
                                        Intent.createChooser(
                                            intent,
                                            "Choose Email Client :"
                                        )
                                    )
                                }

                                "FB" -> {
                                    // FB and TELE both open a fixed web page with ACTION_VIEW and
                                    // let the system pick the app.
                                    val path = "https://www.facebook.com/example.support"
                                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(path) })
                                }

                                "TELE" -> {
                                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://t.me/example_support") })
                                }

                                else -> ConnectivityUtils.openAction(context, item.action)
                            }
                        },
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null icon skips the image, so the row starts with the title; the
                        // action string doubles as the image's content description.
                        item.icon?.let {
                            Image(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = it),
                                contentDescription = item.action
                            )
                        }
                        Text(text = item.title, modifier = Modifier.padding(16.dp), fontSize = 20.sp)
                    }
                }
            }
        }
    }
}

/**
 * Composes one FaqItemCard per entry, each holding its own expanded flag, so several answers can
 * be open at once.
 */
@Composable
fun FaqView(modifier: Modifier, faqItems: List<Faq>) {
    LazyColumn(modifier = modifier.padding(8.dp)) {
        faqItems.forEach { item ->
            item {
                FaqItemCard(item = item)
            }
        }
    }
}

/**
 * Tapping the card toggles expanded, which drives two tweens: the arrow turns from 0 to 180
 * degrees, and the answer's height grows from 0 to its measured text height.
 */
@Composable
fun FaqItemCard(item: Faq) {
    var expanded by remember { mutableStateOf(false) }
    val rotationState by
    animateFloatAsState(targetValue = if (expanded) 180f else 0f, animationSpec = tween())
    var textHeight by remember { mutableStateOf(Size.Zero) }
    // textHeight is the answer's laid-out size in pixels, converted with the current density; at
    // density 2.0 a 120px answer gives 60dp, so expanding animates from 0dp to 60dp. It stays
    // Size.Zero until the first layout reports.
    val itemHeight = with(LocalDensity.current) { textHeight.height.toDp() }
    val animationValue by animateDpAsState(targetValue = if (expanded) itemHeight else 0.dp, animationSpec = tween())
    Card(
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color(0xFF0A213A),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                expanded = !expanded
            },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = item.title, fontSize = 20.sp, modifier = Modifier.fillMaxWidth().weight(.8f))
                Icon(
                    Icons.Rounded.ArrowDropDown,
                    contentDescription = item.title,
                    modifier = Modifier
                        .rotate(rotationState)
                        .scale(1.5f),
                    tint = Color.Yellow,
                )
            }
            Text(
                text = item.detail,
                modifier = Modifier.padding(16.dp).height(animationValue).clipToBounds()
                    .wrapContentHeight(align = Alignment.Top, unbounded = true),
                fontSize = 16.sp,
                onTextLayout = { textHeight = it.size.toSize() },
            )
        }
    }
}
