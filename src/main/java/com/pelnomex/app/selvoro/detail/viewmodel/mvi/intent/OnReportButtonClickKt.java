/*
 * Checks a bug report in the detail view model's state before sending it. The description needs
 * five or more characters and at least one issue must be selected. Only then is the request
 * coroutine started in the view model scope; otherwise an error message names the check that
 * failed.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent;

import coroutines.CoroutineLauncher;

import app.event.MovieViewState;
import app.event.ShowMessage;

import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.core.feedback.FeedbackType;
import com.pelnomex.app.selvoro.R;
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;

import java.util.Collection;
import java.util.Iterator;

import feedback.FeedbackMessage;

import report.ReportIssue;

import feedback.ResourceFeedbackPayload;

public abstract class OnReportButtonClickKt {
    public static final void onReportButtonClick(MovieDetailViewModel movieDetailViewModel) {
        // A length of 4 or less fails, so "abcd" is rejected and "abcde" passes; the issue check
        // is not reached on failure.
        if (((MovieViewState) movieDetailViewModel.getState().getValue()).getBugReport().description.length() <= 4) {
            movieDetailViewModel.sendAction(new ShowMessage(new FeedbackMessage(FeedbackType.Error, new ResourceFeedbackPayload(R.string.bug_report_description_invalid))));
            return;
        }
        Iterable iterable = (Iterable) ((MovieViewState) movieDetailViewModel.getState().getValue()).getBugReport().items;
        // An empty collection skips the loop and falls through to the no-issue message; an
        // iterable that is not a collection is still walked.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((ReportIssue) it.next()).isSelected) {
                    // One selected issue is enough, so the request is launched once and the method
                    // returns.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(movieDetailViewModel), null, null, (scope, continuation) -> OnReportButtonClickRequest.onReportButtonClick(movieDetailViewModel, continuation), 3);
                    return;
                }
            }
        }
        movieDetailViewModel.sendAction(new ShowMessage(new FeedbackMessage(FeedbackType.Error, new ResourceFeedbackPayload(R.string.bug_report_no_issue_selected))));
    }
}
