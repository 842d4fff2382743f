/*
 * Hands the given view model's own scope, plus a block holding the event and that view model, to a
 * helper.
 */
package com.pelnomex.app.ui_home.sections.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.ui_home.HomeViewModel;

import events.AnalyticsEvent;

public abstract class ReportEventKt {

    public static final void reportEvent(HomeViewModel $this, AnalyticsEvent event) {
        L9.y.n(ViewModelKt.getViewModelScope($this), null, null, new ReportEventKt$reportEvent$1(event, $this, null), 3);
    }
}
