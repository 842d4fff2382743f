/*
 * A hidden overlay for video ads, driven by events from the IMA ads loader that setImaAdsLoader
 * registers a listener on. onAdEvent handles each event for a given view. Depending on the event,
 * it pauses or resumes the current skip countdown, or fades the view in or out. Before fading in,
 * setupControls reads a click-through URL out of the ad's string form and moves two
 * comma-separated query parameters out of it into lists. It then wires the click button and, for a
 * skippable ad, replaces the skip countdown with a fresh one.
 */
package com.pelnomex.app.player.player.model;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.pelnomex.app.R;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import controls.AdControlListener;
import controls.AdLinkClickListener;
import controls.AdsLoadedListener;
import controls.HomeRowComposables;
import controls.SkipCountdownTimer;

import timer.CountdownTimerBase;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.Regex;

import p3.b_2;

import q9.i_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdControlView extends FrameLayout {
    /**
     * Set by setImaAdsLoader.
     */
    public b_2 adsLoader;
    /**
     * Null until the first ad with a positive skip offset. Each later setup stops the old timer
     * before replacing it.
     */
    public SkipCountdownTimer skipCountdown;
    public AdControlListener listener;

    public AdControlView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.ad_controller_layout, this);
        // Starts hidden, so it only shows after an ad event makes it visible.
        setVisibility(GONE);
    }

    public final void setListener(@NonNull AdControlListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setImaAdsLoader(@NonNull b_2 imaAdsLoader) {
        Intrinsics.checkNotNullParameter(imaAdsLoader, "imaAdsLoader");
        adsLoader = imaAdsLoader;
        AdsLoadedListener adsLoadedListener = new AdsLoadedListener(this);
        imaAdsLoader.j.addAdsLoadedListener(adsLoadedListener);
    }

    public static void onAdEvent(AdControlView adControlView, @NonNull AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(adControlView, "this$0");
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        AdEvent.AdEventType eventType = adEvent.getType();
        // A null event type maps to -1, which matches no case, so the event is ignored.
        switch (eventType == null ? -1 : HomeRowComposables.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType[eventType.ordinal()]) {
            // Pauses the skip countdown: the remaining time is captured and ticking stops until
            // the resume below.
            case 1: {
                CountdownTimerBase skipCountdown = adControlView.skipCountdown;
                if (skipCountdown != null) {
                    skipCountdown.millisRemaining = skipCountdown.stopTimeInFuture - SystemClock.elapsedRealtime();
                    skipCountdown.paused = true;
                    skipCountdown.handler.removeMessages(1);
                }
                break;
            }
            // Resumes from the captured remainder. For example, 3000 ms left resumed at elapsed
            // time 50000 gives a new stop time of 53000, and message 1 restarts the ticking.
            case 2: {
                CountdownTimerBase skipCountdown = adControlView.skipCountdown;
                if (skipCountdown != null) {
                    long j = skipCountdown.millisRemaining;
                    skipCountdown.stopTimeInFuture = SystemClock.elapsedRealtime() + j;
                    skipCountdown.paused = false;
                    skipCountdown.handler.sendMessage(skipCountdown.handler.obtainMessage(1));
                }
                break;
            }
            case 3: {
                // Controls are set up before the fade-in so the buttons and countdown are ready
                // when the view appears.
                adControlView.setupControls(adEvent);
                // The transition must begin before the visibility change, or the change is not
                // animated.
                TransitionManager.beginDelayedTransition(adControlView, new Fade(Fade.IN));
                adControlView.setVisibility(VISIBLE);
                break;
            }
            case 4: {
                TransitionManager.beginDelayedTransition(adControlView, new Fade(Fade.OUT));
                adControlView.setVisibility(GONE);
                break;
            }
        }
    }

    private void setupControls(@NonNull AdEvent adEvent) {
        // Parsing depends on the ad's string form containing "clickThroughUrl=" and, later, ",
        // duration=".
        String adUrl = adEvent.getAd().toString();
        HashMap<String, Object> result = new HashMap<>();
        try {
            String clickThroughUrl = null;
            // skip past the "clickThroughUrl=" prefix
            int startIndex = kotlin.text.b_2.F1(adUrl, "clickThroughUrl=", 0, false,6) + 16;
            int endIndex = kotlin.text.b_2.F1(adUrl, ", duration=", 0, false,6);
            try {
                // Out-of-range bounds throw IndexOutOfBoundsException, which is swallowed and
                // leaves clickThroughUrl null, so the empty branch runs.
                String encodedUrl = adUrl.substring(startIndex, endIndex);
                clickThroughUrl = URLDecoder.decode(encodedUrl, "UTF-8");
            } catch (UnsupportedEncodingException | IndexOutOfBoundsException e) {/*empty*/}
            // With no URL, result stays empty: the click button keeps whatever listener it had and
            // no skip track is found.
            if (TextUtils.isEmpty(clickThroughUrl)) {
                v6.b_2.g(new Object[0]);
            } else {
                Uri uri = Uri.parse(clickThroughUrl);
                Set<String> queryKeys = uri.getQueryParameterNames();
                // Each of these parameters, when present, is taken out of the click-through URL
                // and stored under its own name as a list.
                List<String> params = (List<String>) CollectionsKt.listOf(new String[]{"clickTracks", "skipTrack"});
                for (String param : params) {
                    if (queryKeys.contains(param)) {
                        String paramValue = uri.getQueryParameter(param);
                        Intrinsics.checkNotNull(clickThroughUrl);
                        // Both the "param=value&" form and the trailing "param=value" form are
                        // passed, to cover a parameter in the middle or at the end of the query.
                        clickThroughUrl = i_2.u1(clickThroughUrl, param + "=" + paramValue + "&", "");
                        clickThroughUrl = i_2.u1(clickThroughUrl, param + "=" + paramValue, "");

                        Intrinsics.checkNotNull(paramValue);
                        String[] paramArray = new Regex(",").c(paramValue).toArray(new String[0]);
                        ArrayList<String> tempList = new ArrayList<>((List<String>) CollectionsKt.listOf(paramArray));
                        // Stored as an ArrayList because setupAdLinkButton and the skip-track
                        // lookup below cast to ArrayList.
                        result.put(param, tempList);
                    }
                }
                // Put last so the stored URL reflects the changes made for both parameters.
                result.put("clickThrough", clickThroughUrl);
            }
        } catch (Exception ignored) {
        }
        setupAdLinkButton(result);
        double skipTimeOffset = adEvent.getAd().getSkipTimeOffset();
        ArrayList<String> skipTracks = (ArrayList<String>) result.get("skipTrack");
        // Only the first skipTrack value is passed to the countdown; it is null if the parameter
        // was absent or empty.
        String skipTrack = skipTracks == null || skipTracks.isEmpty() ? null : skipTracks.get(0);
        // Only a positive skip offset shows the skip button and starts a countdown; zero or less
        // hides the button.
        if (skipTimeOffset > 0) {
            findViewById(R.id.skip_ad_button).setVisibility(VISIBLE);
            SkipCountdownTimer skipCountdown = this.skipCountdown;
            if (skipCountdown != null) {
                // Stops the old timer's ticks and marks it cancelled so it cannot act after being
                // replaced.
                skipCountdown.handler.removeMessages(1);
                skipCountdown.cancelled = true;
            }
            // Seconds become milliseconds plus a 200 ms margin, for example 5.0 s gives 5200 ms.
            long milss = (long) (skipTimeOffset * 1000) + 200;
            skipCountdown = new SkipCountdownTimer(milss, this, skipTrack);
            synchronized(skipCountdown) {
                if (milss <= 0) {
                    skipCountdown.onFinish();
                } else {
                    // The stop time is set before the first tick is posted, so that tick computes
                    // the right remainder.
                    skipCountdown.stopTimeInFuture = SystemClock.elapsedRealtime() + milss;
                    skipCountdown.handler.sendMessage(skipCountdown.handler.obtainMessage(1));
                    skipCountdown.cancelled = false;
                    skipCountdown.paused = false;
                }
            }
            this.skipCountdown = skipCountdown;
        } else {
            findViewById(R.id.skip_ad_button).setVisibility(GONE);
        }
    }

    /**
     * Without a "clickThrough" entry the button's listener is left as it was. The click-track list
     * may be null.
     */
    private void setupAdLinkButton(Map<String, Object> clickThroughData) {
        if (clickThroughData.containsKey("clickThrough")) {
            String clickThrough = (String) clickThroughData.get("clickThrough");
            ArrayList<String> clickTrack = (ArrayList<String>) clickThroughData.get("clickTracks");
            findViewById(R.id.click_ad_button).setOnClickListener(new AdLinkClickListener(this, clickThrough, clickTrack));
        }
    }
}
