package feedback

import androidx.annotation.StringRes

/** Feedback text held as a string resource, resolved when the banner is shown. */
data class ResourceFeedbackPayload(@StringRes val resId: Int) : FeedbackText
