/*
 * Names the two outcomes a feedback message can report: error or success.
 */
package com.pelnomex.app.core.feedback

enum class FeedbackType {
    Error,
    Success,
}
