/*
 * Draws the comments screen for one movie and wires it to a CommentsVM, which Koin builds from the
 * movie id, name and data. One-off actions from the view model are collected for the life of the
 * screen and turned into message banners. The input field is driven entirely by the view model's
 * state: edits and the send tap go back as intents, and the shown text comes from state. Below the
 * field, the list shows either a placeholder or every comment in state, followed by a slot that
 * holds a spinner while isFetching is true.
 */
package com.pelnomex.app.selvoro.comments

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.core.compose.feedback.rememberMessageBannerHostState
import com.pelnomex.app.core.compose.feedback.showMessage
import com.pelnomex.app.selvoro.R
import app.selvoro.comments.ShowMessage
import comments.CommentsIntent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.theme2.AppTheme

@Composable
fun CommentsScreen(
    movieId: String,
    movieName: String,
    data: String,
    viewModel: CommentsVM = koinViewModel {
        // These three arguments are passed in this order to the view model's construction. The
        // default is used only when the caller supplies no view model.
        parametersOf(movieId, movieName, data)
    },
) {
    // Read during composition so the collector below can hand it to showMessage with each message.
    val context = LocalContext.current
    val messageHostState = rememberMessageBannerHostState()

    // The Unit key starts this effect once per entry into composition. collect suspends there
    // until the screen leaves, so actions keep being handled for as long as it is shown.
    LaunchedEffect(Unit) {
        // Only ShowMessage is acted on here; any other action type is received and dropped.
        viewModel.actions.collect { action ->
            when (action) {
                is ShowMessage -> messageHostState.showMessage(action.message, context)
                else -> {}
            }
        }
    }
    // The Box lets the banner host, declared after the Column, sit on top of the content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Used only for the profile icon beside the input field.
        val genreImageSize: Dp = 42.dp
        // Kept as a Float and turned into dp at each use, so every padding.dp below is 16dp.
        val padding = 16f
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "نظرات کاربران",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(padding.dp))
            val profileImage = R.drawable.ic_comment_profile
            // The two paddings add up: 16dp plus 8dp gives 24dp on the left and right, and only
            // 8dp on the top and bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding.dp)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(profileImage),
                    contentDescription = "",
                    modifier = Modifier
                        .size(genreImageSize)
                        .align(Alignment.CenterVertically),
                    tint = Color(0xFFA39EAC)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The field shows state.addComment and only sends each change as
                // OnAddCommentChange. What appears after typing therefore depends on the view
                // model writing the new text back into state.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth()
                        .testTag("detail_comment_field"),
                    value = viewModel.state.value.addComment,
                    onValueChange = {
                        viewModel.onIntent(
                            CommentsIntent.OnAddCommentChange(it)
                        )
                    },
                    placeholder = {
                        Text(
                            text = "نظر خود را بنویسید",
                            modifier = Modifier,
                            fontFamily = AppTheme.appFontFamily,
                            color = Color.White.copy(alpha = 1f),
                            fontSize = 12.sp
                        )
                    },
                    trailingIcon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_send_comment),
                            modifier = Modifier.clickable {
                                // The tap itself does no check on the draft. It only emits
                                // CommentsEvent, so any validation or submission depends on how
                                // the view model handles that intent.
                                viewModel.onIntent(CommentsIntent.CommentsEvent)
                            },
                            contentDescription = "",
                        )
                    },
                    shape = RoundedCornerShape(48.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White.copy(alpha = 0.22f)
                    )
                )
            }
            Spacer(Modifier.height(padding.dp))

            LazyColumn {
                // Both branches read the same state.value, so the list always reflects the items
                // the view model currently holds.
                val state = viewModel.state
                // With no items, only the placeholder is added. The spinner slot exists only in
                // the else branch, so no progress indicator appears while the list is empty.
                if (state.value.items.isEmpty()) {
                    item {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = padding.dp),
                            textAlign = TextAlign.Center,
                            text = "نظری برای نمایش وجود ندارد",
                            fontFamily = AppTheme.appFontFamily,
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                } else {
                    // Each comment becomes its own lazy item. For example, three items produce
                    // keys 0, 1 and 2, followed by the spinner slot.
                    state.value.items.forEachIndexed { index, item ->
                        // Keyed by position: a lazy item's key must be a type a Bundle holds.
                        this.item(index) {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(padding.dp),
                                text = item.comment,
                                fontFamily = AppTheme.appFontFamily,
                                color = Color.White,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // This trailing slot always exists. It is empty unless a comment is being
                    // sent, so the spinner appears after the last comment.
                    item {
                        // The spinner disappears once isFetching turns false, which
                        // AddCommentAction does in its finally block after every attempt.
                        if (viewModel.isFetching) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }


                }
            }

        }
        // This sits at the bottom centre of the Box. imePadding lifts it above the soft keyboard,
        // and the extra 16dp keeps it off the screen edges.
        MessageBannerHost(
            hostState = messageHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .imePadding()
                .padding(padding.dp)
                .testTag("detail_comments_message_banner"),
            motion = MessageBannerMotion.Soft,
        )
    }

}
