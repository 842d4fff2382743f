/*
 * Captures five values at construction, and each invoke boxes them into a new Object[] in the
 * fixed order title, isFirstOpen, openFrom, source, position, returning whatever
 * ReportEncoder.encode gives for that array. Reordering the array changes the encoded result.
 */
package app.compose.lambdas2;

import app.encoding2.ReportEncoder;

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom;

public final class ReportEventLambda implements kotlin.jvm.functions.Function0 {
    public final String title;
    public final boolean isFirstOpen;
    public final ReportOpenFrom openFrom;
    public final String source;
    public final int position;

    public ReportEventLambda(String title, boolean isFirstOpen, ReportOpenFrom openFrom, String source, int i) {
        this.title = title;
        this.isFirstOpen = isFirstOpen;
        this.openFrom = openFrom;
        this.source = source;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        String title = this.title;
        boolean isFirstOpen = this.isFirstOpen;
        ReportOpenFrom openFrom = this.openFrom;
        String source = this.source;
        int position = this.position;
        return ReportEncoder.encode(new Object[]{title, Boolean.valueOf(isFirstOpen), openFrom, source, Integer.valueOf(position)});
    }
}
